/*
 * Turns collected touch gestures and keyboard interactions into one BehavioralData value. Each
 * input pair carries a list and its Integer count. The gesture time spans go to EventDispatcher
 * listeners, then the gestures are built by a BehavioralCollector that uses epsilon clustering.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.util.Pair;
import android.view.MotionEvent;

import com.teltatec.signalssdk.model.behavioral.BehavioralData;
import com.teltatec.signalssdk.model.behavioral.BehavioralKeyboard;
import com.teltatec.signalssdk.model.behavioral.BehavioralTouch;

import java.util.ArrayList;
import java.util.List;

class BehavioralDataBuilder {
    private final SdkConfig processor;

    BehavioralDataBuilder(SdkConfig sdkConfig) {
        this.processor = sdkConfig;
    }

    /**
     * Gestures with null or empty touch lists are skipped. A gesture whose touches run from 1000
     * to 1450 ms gives Interval(1000, 1450).
     */
    private void recordEventTimes(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object gesture : list) {
            List<MotionEvent> touches = ((TouchGesture) gesture).getTouches();
            if (touches != null && touches.size() != 0) {
                arrayList.add(new Interval(touches.get(0).getEventTime(), touches.get(touches.size() - 1).getEventTime()));
            }
        }
        // Listeners get the list even when it is empty.
        EventDispatcher.getInstance().notifyListeners(arrayList);
    }

    /**
     * Each pair needs a List in first and an Integer in second; other types fail the casts.
     */
    public BehavioralData buildBehavioralData(Pair gesturePair, Pair keyboardPair) {
        List gestures = (List) gesturePair.first;
        int gestureCount = ((Integer) gesturePair.second).intValue();
        List keyboardInteractions = (List) keyboardPair.first;
        int keyboardCount = ((Integer) keyboardPair.second).intValue();
        recordEventTimes(gestures);
        // A new clusterer and collector are made on every call, so none of their state carries
        // over between calls.
        EpsilonClusterer epsilonClusterer = new EpsilonClusterer(new PointDistanceCalculator());
        BehavioralCollector behavioralCollector = new BehavioralCollector(this.processor.getAppContext(), epsilonClusterer);
        return new BehavioralData(new BehavioralTouch(gestureCount, behavioralCollector.buildGestures(gestures)), new BehavioralKeyboard(keyboardCount, keyboardInteractions));
    }
}
