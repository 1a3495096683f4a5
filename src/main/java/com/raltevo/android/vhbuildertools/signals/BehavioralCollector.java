/*
 * Turns recorded touch gestures into gesture models. buildGestures picks the touch gestures out of
 * a node list, and each touch event of a gesture becomes a snapshot with its motion data plus
 * three-value display, input and UI readings. Summary statistics are taken over the full snapshot
 * list. The list then goes through the injected processor and a distance-based truncation, and is
 * packed with screen data read from the context.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.view.MotionEvent;

import com.teltatec.signalssdk.model.behavioral.GestureModel;
import com.teltatec.signalssdk.model.behavioral.InteractionAdditionalData;
import com.teltatec.signalssdk.model.behavioral.ReductionInfo;
import com.teltatec.signalssdk.model.behavioral.SnapshotModel;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

public class BehavioralCollector {

    private final Context context;
    private final DataProcessor reduceStrategy;

    public BehavioralCollector(@NonNull Context context,
                               @NonNull DataProcessor snapshotReduceStrategy) {
        this.context = context;
        this.reduceStrategy = snapshotReduceStrategy;
    }

    private GestureModel.Gesture buildGesture(TouchGesture gesture) {
        List<SnapshotModel.Snapshot> points = new ArrayList<>();
        for (int i = 0; i < gesture.getTouches().size(); i++) {
            // Each parallel list is read at the same index as the touch; a missing list, a list
            // that is too short or an array that is too short yields zeros.
            Double[] displayInfo = valuesAt(gesture.getSamples(), i);
            Double[] uiInfo = valuesAt(gesture.getWidgets(), i);
            Double[] inputInfo = valuesAt(gesture.getTargets(), i);
            
            MotionEvent event = gesture.getTouches().get(i);
            // Places each event on the gesture's end-time clock by adding its offset from the
            // first touch: with end time 1000, first event time 500 and this event at 520, the
            // timestamp is 1020.
            long timestamp = gesture.getEndTime() + (event.getEventTime() - gesture.getTouches().get(0).getEventTime());
            SnapshotModel.Snapshot dto = new SnapshotModel.Snapshot(
                    event.getPressure(), 
                    event.getX(), 
                    event.getY(), 
                    event.getSize(), 
                    event.getEventTime(), 
                    timestamp, 
                    event.getRawX(), 
                    event.getRawY(), 
                    displayInfo[0], 
                    displayInfo[1], 
                    displayInfo[2], 
                    inputInfo[0], 
                    inputInfo[1], 
                    inputInfo[2],
                    uiInfo[0],
                    uiInfo[1],
                    uiInfo[2],
                    new SnapshotModel.SnapshotAdditionalData(
                            event.getToolMajor(),
                            event.getToolMinor(),
                            event.getToolType(event.getPointerCount() - 1),
                            event.getTouchMajor(),
                            event.getTouchMinor(),
                            event.getOrientation()
                    )
            );
            points.add(dto);
        }
        
        // Interval, distance and duration are measured on the full list, before the processor
        // reduces it. The duration step indexes the first and last snapshot, so a gesture needs at
        // least one touch.
        double eventInterval = SignalsUtil.averageEventInterval(points);
        double distance = SignalsUtil.averageDistance(points);
        long durationMs = points.get(points.size() - 1).getEventTs() - points.get(0).getEventTs();
        
        ScoredList scoredPoints = reduceStrategy.process(points);
        
        ReductionInfo reductionInfo = null;
        // Reduction info is attached only for a positive score; it records the score with the
        // snapshot counts before and after processing, for example 40 in and 12 out.
        if (scoredPoints.getScore() > 0) {
            reductionInfo = new ReductionInfo(
                    scoredPoints.getScore(),
                    points.size(),
                    scoredPoints.getItems().size()
            );
        }

        // Only the processed items are truncated, so the counts in the reduction info do not
        // include this step.
        List<SnapshotModel.Snapshot> truncatedPoints = SignalsUtil.truncatePointsByDistance(
                scoredPoints.getItems(),
                200.0d,
                18,
                30
        );
        // Screen data is read from the context again for each gesture.
        InteractionAdditionalData additionalData = buildInteractionData(gesture.getAbstractType());
        
        return new GestureModel.Gesture(
                gesture.getPositionByType(),
                gesture.getStartTime(),
                gesture.getEndTime(),
                gesture.getIndex(),
                durationMs,
                eventInterval,
                distance,
                reductionInfo,
                truncatedPoints,
                additionalData,
                gesture.getUiModel()
        );
    }

    /**
     * Copies the five values returned by collectDisplayInfo into the screen fields in this fixed
     * pairing, tagged with the gesture's abstract type.
     */
    private InteractionAdditionalData buildInteractionData(String type) {
        ScoreConfig config = SignalsUtil.collectDisplayInfo(context);
        return new InteractionAdditionalData(type)
                .setScreenHeight(config.getKeyboardThreshold())
                .setScreenWidth(config.getTouchThreshold())
                .setRealScreenWidth(config.getGestureThreshold())
                .setRealScreenHeight(config.getPointerThreshold())
                .setOrientation(config.getMotionThreshold());
    }

    private Double[] valuesAt(List<Double[]> values, int index) {
        return normalizeValues(values != null && index < values.size() ? values.get(index) : null);
    }

    /**
     * Always returns a new three-element array holding only the first three entries, so longer
     * arrays are cut and shorter or null ones become all zeros.
     */
    private Double[] normalizeValues(Double[] values) {
        if (values == null || values.length < 3) {
            return new Double[]{0d, 0d, 0d};
        }
        return new Double[]{values[0], values[1], values[2]};
    }

    /**
     * Nodes that are not touch gestures are skipped; output order follows input order, and an
     * empty input gives an empty list.
     */
    public List<GestureModel.Gesture> buildGestures(List<ViewNode> gestures) {
        List<GestureModel.Gesture> result = new ArrayList<>();
        for ( ViewNode gesture : gestures) {
            if (gesture instanceof TouchGesture) {
                result.add(buildGesture((TouchGesture) gesture));
            }
        }
        return result;
    }
}
