/*
 * Holds one recorded gesture: its time span, raw motion events, sample, widget and target arrays,
 * and an optional UI control model, with the window name and type kept by ViewNode. getInteraction
 * reduces it to an Interaction summary.
 */
package com.raltevo.android.vhbuildertools.signals;

import com.teltatec.signalssdk.model.UIModeling.UIControlModel;

import android.view.MotionEvent;

import java.util.List;

/**
 * TouchGesture model that holds details of an interaction
 */
public class TouchGesture extends ViewNode {
  private final long startTime;
  private final long endTime;
  private final List<MotionEvent> touches;
  private final List<Double[]> targets;
  private final List<Double[]> samples;
  private final List<Double[]> widgets;
  private final UIControlModel uiModel;

  /**
   * Note the parameter order: widgets comes before targets, so swapping them at a call site
   * compiles silently.
   */
  public TouchGesture(long stime, long etime,
                      List<MotionEvent> events,
                      List<Double[]> samples,
                      List<Double[]> widgets, List<Double[]> targets,
                      String windowName, int type, UIControlModel model) {
    super(windowName, type);
    this.startTime = stime;
    this.endTime = etime;
    // The lists are stored by reference, so later changes by the caller show through the getters.
    this.touches = events;
    this.samples = samples;
    this.widgets = widgets;
    this.targets = targets;
    this.uiModel = model;
  }

  /** Creates an new object of Interaction with TouchGesture properties */
  @Override
  public Interaction getInteraction() {
    // Any type other than the tap value is reported as a swipe.
    Interaction.InteractionType type = Interaction.InteractionType.SWIPE;
    // gesture type 10 is reported as a tap
    if (getPositionByType() == 10)
      type = Interaction.InteractionType.TAP;
    // The count is the number of motion events, and the flag is true only when a model with
    // non-null control info was supplied.
    return new Interaction(type, touches.size(), uiModel != null && uiModel.getControlInfo() != null);
  }

  public List<Double[]> getSamples() {
    return samples;
  }

  public long getEndTime() {
    return endTime;
  }

  public long getStartTime() {
    return startTime;
  }

  public List<Double[]> getWidgets() {
    return widgets;
  }

  public List<Double[]> getTargets() {
    return targets;
  }

  public List<MotionEvent> getTouches() { return touches; }

  public UIControlModel getUiModel() {
    return uiModel;
  }
}
