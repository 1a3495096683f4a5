/*
 * Turns GestureDetector callbacks and the host's down and up hooks into TouchGesture records with
 * motion-sensor samples, and passes them to BehaviorRecorder. onDown resets the listeners,
 * registers the sensors and starts fresh touch and sensor lists. onScroll and onActionUp each
 * append an event and one sensor sample. Tap, double tap and fling record a gesture right away,
 * while a scroll is recorded only on the next onActionDown, and only if no fling followed it.
 * onActionUp schedules sensor unregistration on the main-thread handler, and the next onDown
 * cancels it; all recording requires CollectionState to be ready and the screen to pass the
 * gestures blacklist.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.teltatec.signalssdk.model.UIModeling.UIControlModel;
import com.teltatec.signalssdk.model.behavioral.GestureType;
import com.teltatec.signalssdk.model.pointer.BehavioralBlackList;

import java.util.ArrayList;
import java.util.List;

import static com.raltevo.android.vhbuildertools.signals.Logger2.log;
import static com.raltevo.android.vhbuildertools.signals.Logger2.logDebug;
import static com.raltevo.android.vhbuildertools.signals.Logger2.logError;
import static com.raltevo.android.vhbuildertools.signals.Logger2.logWarning;
import static com.raltevo.android.vhbuildertools.signals.Logger2.logWarningMessage;

public class GestureCollector extends GestureDetector.SimpleOnGestureListener implements KeyboardEventTracker.KeyEventListener {

    //////////// SENSORS //////////////
    private SensorManager sensorManager;
    /**
     * Static, so every instance shares these four listeners, and each construction overwrites them
     * through initSensors.
     */
    public static MotionSensorListener accelerometerListener;
    public static MotionSensorListener gyroscopeListener;
    public static MotionSensorListener linearAccelerometerListener;
    public static MotionSensorListener orientationListener;

    private final BlackListChecker pointerManager;
    private final CollectionState behavioralConfig;
    private final BehaviorRecorder behaviorRecorder;
    private final Context context;
    private final Refreshable touchListener;
    private final ViewHierarchyCollector layoutManager;

    /**
     * Set by onActionDown and used for the blacklist check, UI control lookup and tag recording.
     */
    private String screenName;

    // True if in the middle of ongoing scroll gesture
    private boolean scrolling = false;

    // True if in the middle of ongoing fling gesture
    private boolean flung = false;

    // Accmulated touch events
    private ArrayList touchEvents;

    // MotionEvents associated with beginning and end of scroll gestures
    private MotionEvent firstScrollEvent;
    /**
     * Copies made with MotionEvent.obtain, refreshed on every onScroll and read by
     * addScrollGesture.
     */
    private MotionEvent lastScrollEvent;

    // Sensor data samples
    private ArrayList accelerometerData;
    private ArrayList gyroscopeData;
    private ArrayList linearAccelerometerData;

    /**
     * Set from the screen name passed to onActionUp and stored in the next TouchGesture.
     */
    private String gestureName;
    /**
     * Wall-clock milliseconds taken in onActionDown; MotionEvent event times use the uptime clock,
     * so the two are not directly comparable.
     */
    private long gestureStartTime;

    /**
     * Bound to the main looper, so the delayed unregister runnables always run on the main thread,
     * whatever thread posts them.
     */
    private Handler handler;

    /**
     * Kept as fields so that the same instances can be posted and later cancelled; removeCallbacks
     * matches runnables by reference.
     */
    private Runnable gyroscopeUnregister;
    private Runnable accelerometerUnregister;
    private Runnable linearAccelerometerUnregister;
    private Runnable orientationUnregister;


    public GestureCollector(Context context, BlackListChecker pointerManager,
                            CollectionState behavioralConfig,
                            BehaviorRecorder behaviorRecorder, ViewHierarchyCollector layoutManager,
                            Refreshable touchListener) {
        touchEvents = new ArrayList();
        accelerometerData = new ArrayList();
        gyroscopeData = new ArrayList();
        linearAccelerometerData = new ArrayList();
        handler = new Handler(Looper.getMainLooper());

        gyroscopeUnregister = new Runnable() {
            @Override
            public void run() {
                try {
                    unregisterSensor(gyroscopeListener);
                } catch (Exception e) {
                    logWarning(e, "unregister gyro failed on delayed execution");
                }
            }
        };

        accelerometerUnregister = new Runnable() {
            @Override
            public void run() {
                try {
                    unregisterSensor(accelerometerListener);
                } catch (Exception e) {
                    logWarning(e, "unregister accelerometer failed on delayed execution");
                }
            }
        };

        linearAccelerometerUnregister = new Runnable() {
            @Override
            public void run() {
                try {
                    unregisterSensor(linearAccelerometerListener);
                } catch (Exception e) {
                    logWarning(e, "unregister accelerometer failed on delayed execution");
                }
            }
        };

        orientationUnregister = new Runnable() {
            @Override
            public void run() {
                try {
                    unregisterSensor(orientationListener);
                } catch (Exception e) {
                    logWarning(e, "unregister accelerometer failed on delayed execution");
                }
            }
        };

        this.context = context;
        this.pointerManager = pointerManager;
        this.behavioralConfig = behavioralConfig;
        this.behaviorRecorder = behaviorRecorder;
        this.layoutManager = layoutManager;
        this.touchListener = touchListener;

        // Runs last because it reads pointerManager and behavioralConfig, which are null until the
        // assignments above.
        initSensors();
    }


    // clone touch events. they will be added to the gesture later
    private ArrayList copyTouchEvents(){
        // Each entry is a new MotionEvent from obtain, so the stored gesture holds copies
        // independent of the collector's list.
        ArrayList arr = new ArrayList();
        for (int i = 0; i < touchEvents.size(); i++){
            arr.add(MotionEvent.obtain((MotionEvent) touchEvents.get(i)));
        }
        return arr;
    }

    // clone sensor data. this data will be added later in gesture
    private ArrayList copyList(ArrayList input){
        // The clone is shallow: the gesture gets its own list, but the sample objects are shared
        // with the collector's list.
        ArrayList output = new ArrayList();
        if (input.size() > 0) {
            output = (ArrayList) input.clone();
        }
        return output;
    }

    private void addTouchEvent(MotionEvent event){
        // Stored as a copy because the framework may recycle the MotionEvent it passes to
        // callbacks after dispatch.
        touchEvents.add(MotionEvent.obtain(event));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Motion sensors
    ///////////////////////////////////////////////////////////////////////////
    private void registerSensor(MotionSensorListener sensorListener, int gyro) {
        if (pointerManager.getConfiguration().getSensorSampleRate() > 0) {
            try {
                Sensor sensor = sensorManager.getDefaultSensor(gyro);
                if (sensor != null) {
                    sensorManager.registerListener(sensorListener, sensor, 7500);
                }
            } catch (Exception e) {
                logWarning(e, "failed to register sensor listener %s of type %d", sensorListener.sensorName, gyro);
            }
        }
    }

    /**
     * Records tags only when both the control and its tag list are present.
     */
    private void recordUiTags(UIControlModel uiControl) {
        if (uiControl != null) {
            if (uiControl.getTags() != null) {
                behaviorRecorder.addTags(context, screenName, uiControl.getTags());
            }
        }
    }

    /**
     * Notifies the refreshable before anything else, even when the gesture is then rejected for
     * having no touch events. The timestamp is the first touch event's event time. Tag recording
     * and the recorder call share one try, so a failure in tag recording also skips the gesture.
     */
    private void addGesture(GestureType type, UIControlModel uIControl) {
        logDebug("Gestures - addGesture of type " + type.name());

        notifyTouch();

        List<MotionEvent> touch = copyTouchEvents();

        if (touch.isEmpty()) {
            logWarningMessage("Failed to add gesture, events vector is empty");
            return;
        }

        ArrayList accel = copyList(accelerometerData);
        ArrayList gyro = copyList(gyroscopeData);
        ArrayList liniarAccel = copyList(linearAccelerometerData);

        try {
            recordUiTags(uIControl);
            behaviorRecorder.addGesture(new TouchGesture(touch.get(0).getEventTime(), gestureStartTime ,touch, accel, gyro, liniarAccel, gestureName, type.getValue(), uIControl));
        } catch (Exception e) {
            logWarning(e, "Failed to handle previous gesture");
        }
    }


    private void cancelCallback(Runnable listener) {
        try {
            handler.removeCallbacks(listener);
        } catch (Exception e) {
            logWarning(e, "failed to remove callbacks for listener " + listener.toString());
        }
    }


    /**
     * A fling already records its own gesture for the same touch, so a scroll that ended in a
     * fling is not recorded again. The resolver receives copies of the first and last scroll
     * events.
     */
    private void addScrollGesture() {
        if (scrolling && !flung) {
            // Copy the first and last scroll events
            MotionEvent firstEvent = MotionEvent.obtain(firstScrollEvent);
            MotionEvent lastEvent = MotionEvent.obtain(lastScrollEvent);
            // Resolve the scroll gesture type and record the gesture
            ScrollGestureResolver gestureResolver = new ScrollGestureResolver(firstEvent, lastEvent);
            GestureType gestureType = gestureResolver.getGestureType();
            addGesture(gestureType, null);
        }
    }

    /**
     * For each sensor name, it creates one SensorDataBuffer, registers it with the EventDispatcher
     * singleton under the same name and wraps it in a MotionSensorListener. A failure partway
     * leaves the later static listeners unchanged.
     */
    private void initSensors() {
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

            EventDispatcher dispatcher = EventDispatcher.getInstance();

            {
                SensorDataBuffer accelerometerReadings = new SensorDataBuffer("accelerometer", pointerManager);
                dispatcher.addListener("accelerometer", accelerometerReadings);

                accelerometerListener =
                        new MotionSensorListener("accelerometer", accelerometerReadings, pointerManager, behavioralConfig);
            }

            {
                SensorDataBuffer gyroscopeReadings = new SensorDataBuffer("gyroscope", pointerManager);
                gyroscopeListener =
                        new MotionSensorListener("gyroscope", gyroscopeReadings, pointerManager, behavioralConfig);

                dispatcher.addListener("gyroscope", gyroscopeReadings);
            }

            {
                SensorDataBuffer linearaccelerometerReadings = new SensorDataBuffer("linearAccelerometer", pointerManager);
                linearAccelerometerListener =
                        new MotionSensorListener("linearAccelerometer", linearaccelerometerReadings, pointerManager, behavioralConfig);

                dispatcher.addListener("linearAccelerometer", linearaccelerometerReadings);
            }

            {
                SensorDataBuffer orientationReadings = new SensorDataBuffer("orientation", pointerManager);
                orientationListener =
                        new MotionSensorListener("orientation", orientationReadings, pointerManager, behavioralConfig);

                dispatcher.addListener("orientation", orientationReadings);
            }

        } catch (Exception e) {
            logWarning(e, "Failed to init sensors components");
        }
    }

    private void notifyTouch() {
        try {
            if (touchListener != null) {
                touchListener.refresh();
            }
        } catch (Exception e) {
            logWarning(e, "Failed to notify touch");
        }
    }


    /**
     * Posting does not replace earlier posts, so two ups within the delay leave two pending runs
     * of each runnable; removeCallbacks in registerAllSensors removes all of them.
     */
    private void scheduleUnregister() {
        // schedule unregister callback in 3 seconds
        handler.postDelayed(gyroscopeUnregister, 3000);
        handler.postDelayed(accelerometerUnregister, 3000);
        handler.postDelayed(linearAccelerometerUnregister, 3000);
        handler.postDelayed(orientationUnregister, 3000);

    }

    /**
     * The blacklist check uses whatever screenName the latest onActionDown set.
     */
    private boolean isGestureAllowed() {
        if (!behavioralConfig.isReady()) {
            return false;
        }

        if (!pointerManager.isAllowed(BehavioralBlackList.BehavioralBlackListType.GESTURES, screenName)) {
            return false;
        }
        return true;
    }

    /**
     * Each pending unregister is cancelled before the sensor is registered again; otherwise a
     * delayed unregister from the previous gesture would stop the sensors mid-gesture.
     */
    private void registerAllSensors() {
        cancelCallback(accelerometerUnregister);
        registerSensor(accelerometerListener, Sensor.TYPE_ACCELEROMETER);

        cancelCallback(gyroscopeUnregister);
        registerSensor(gyroscopeListener, Sensor.TYPE_GYROSCOPE);

        cancelCallback(linearAccelerometerUnregister);
        registerSensor(linearAccelerometerListener, 10);

        cancelCallback(orientationUnregister);
        registerSensor(orientationListener, Sensor.TYPE_ORIENTATION);
    }

    /**
     * Adds one current value per listener per call; the orientation listener is not sampled into
     * any per-gesture list.
     */
    private void recordSensorData() {
        accelerometerData.add( accelerometerListener.getValues());
        gyroscopeData.add(gyroscopeListener.getValues());
        linearAccelerometerData.add(linearAccelerometerListener.getValues());
    }

    @Override
    public void onEvent(final KeyboardEvent keyboardEvent) {
        logDebug("don't add keyboard gesture as the keyboardEvent data already added to the keyboard interaction list");
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // PUBLIC ACTION hooks
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    void onActionUp(MotionEvent event, String screenName) {
        logDebug("Gestures - ActionUP");

        gestureName = screenName;

        if (event != null) {
            addTouchEvent(event);
            recordSensorData();
        }

        scheduleUnregister();
    }

    /**
     * Failures, such as a null sensorManager after a failed initSensors, are logged rather than
     * thrown, so the delayed runnables never crash the handler.
     */
    void unregisterSensor(MotionSensorListener listener) {
        try {
            sensorManager.unregisterListener(listener);
            logDebug("unregistered listener %s", listener.sensorName);
        } catch(Exception e) {
            logWarning(e, "failed to unregsiter listener %s", listener.sensorName);
        }
    }


    /**
     * The pending scroll is flushed before screenName is replaced, so the allowed check and the
     * recorded gesture belong to the previous touch sequence.
     */
    void onActionDown(String screenName) {
        logDebug("Gestures - ActionDOWN");
        try {

            if (isGestureAllowed()) {
                addScrollGesture();
            }
        } catch (Exception e) {
            logError(e,"Failed to handle previous gesture");
        }

        gestureStartTime = System.currentTimeMillis();
        this.screenName = screenName;
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Gesture detection callback methods
    /////////////////////////////////////////////////////////////////////////////////


    /**
     * See {@link GestureDetector.SimpleOnGestureListener#onSingleTapConfirmed(MotionEvent event)}
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }



    /**
     * See {@link GestureDetector.SimpleOnGestureListener#onSingleTapUp(MotionEvent event)}
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        logDebug("Gestures - onSingleTapUp");
        if (isGestureAllowed()) {
            try {

                UIControlModel uIControl = layoutManager.getUIControl(context, screenName, Math.round(event.getX()), Math.round(event.getY()), false);
                addGesture(GestureType.Tap, uIControl);

                if (uIControl != null) {
                    if (uIControl.getControlInfo() != null) {
                        if (!TextUtils.isEmpty(uIControl.getControlInfo().getId())) {
                            log(Log.INFO, "Tapped on element with id '" + uIControl.getControlInfo().getId() + "'");
                        }
                    }
                }

            } catch (Exception e) {
                logWarning(e, "Failed to create tap gesture");
            }
        }
        return true;
    }

    /**
     * See {@link GestureDetector.SimpleOnGestureListener#onDown(MotionEvent event)}
     */
    @Override
    public boolean onDown(MotionEvent firstDown) {
        logDebug("Gestures - onDown");

        if (isGestureAllowed()) {
            try {

                // Reset all sensors
                accelerometerListener.reset();
                gyroscopeListener.reset();
                linearAccelerometerListener.reset();

                registerAllSensors();

                flung = false;
                scrolling = false;
                touchEvents.clear();
                touchEvents = new ArrayList();
                accelerometerData.clear();
                accelerometerData = new ArrayList();
                gyroscopeData.clear();
                gyroscopeData = new ArrayList();
                linearAccelerometerData.clear();
                linearAccelerometerData = new ArrayList();


                addTouchEvent(firstDown);
                recordSensorData();

            } catch (Exception e) {
                logWarning(e, e.getMessage());
            }
        }

        return true;
    }

    /**
     * See {@link GestureDetector.SimpleOnGestureListener#onFling(MotionEvent first, MotionEvent last, float vx, float vy)}
     */
    @Override
    public boolean onFling(MotionEvent firstDown, MotionEvent lastUp, float vx, float vy) {
        logDebug("Gestures - onFling");

        if (isGestureAllowed()) {
            try {
                flung = true;
                FlingGestureResolver resolver = new FlingGestureResolver(firstDown, lastUp, vx, vy);
                GestureType type = resolver.getGestureType();
                addGesture(type, null);
            } catch (Exception e) {
                logWarning(e, "Failed to create fling gesture");
            }
        }

        return true;
    }

    /**
     * See {@link GestureDetector.SimpleOnGestureListener#onScroll(MotionEvent first, MotionEvent last, float dX, float dY)}
     */
    @Override
    public boolean onScroll(MotionEvent firstDown, MotionEvent lastUp, float dx, float dy) {
        logDebug("Gestures - onScroll");
        if (isGestureAllowed()) {
            try {
                scrolling = true;
                firstScrollEvent = MotionEvent.obtain(firstDown);
                lastScrollEvent = MotionEvent.obtain(lastUp);

                addTouchEvent(lastUp);
                recordSensorData();

            } catch (Exception e) {
                logWarning(e, "Failed to create scroll gesture");
            }
        }

        return true;
    }


    /**
     * See {@link GestureDetector.SimpleOnGestureListener#onDoubleTap(MotionEvent event)}
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        logDebug("Gestures - onDoubleTap");

        if (isGestureAllowed()) {
            try {
                addGesture(GestureType.DoubleTap,null);
            } catch (Exception ex) {
                logWarning(ex, "Failed to create double tap gesture");
            }
        }

        return true;
    }

    /**
     * See {@link GestureDetector.SimpleOnGestureListener#onDoubleTapEvent(MotionEvent event)}
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

}
