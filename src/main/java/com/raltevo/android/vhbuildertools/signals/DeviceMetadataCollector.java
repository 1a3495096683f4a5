/*
 * Gathers device metadata into one flat map keyed by strings. collect() first writes the device
 * id, device type and OS version, then merges in order the maps from the two injected providers,
 * the default sensor descriptions and the display metrics, so a later source overwrites an earlier
 * key of the same name. Each source after the first three is guarded, so a failing source is only
 * logged and the rest are still merged. The map lives in a field and getProperties() returns that
 * same map, so repeated collect() calls keep adding to it.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;

import com.raltevo.android.vhbuildertools.device.DeviceInfo;
import com.teltatec.signalssdk.model.metadata.DisplayMetadata;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceMetadataCollector {

    /**
     * Accumulates across every collect() call and is never cleared, so keys from an earlier call
     * stay unless a later call overwrites them.
     */
    private final Map properties = new HashMap();
    private final PropertyMapProvider identificationMetadata;
    private final PropertyMapProvider ioMetadata;
    private final SdkConfig globals;

    /**
     * Each dependency is checked in parameter order, and the first null one is reported by its
     * name in a NullPointerException.
     */
    public DeviceMetadataCollector(SdkConfig globals, PropertyMapProvider identificationMetadata, PropertyMapProvider ioMetadata) {
        if (globals == null) {
            throw new NullPointerException("globals is marked non-null but is null");
        } else if (identificationMetadata == null) {
            throw new NullPointerException("identificationMetadata is marked non-null but is null");
        } else if (ioMetadata == null) {
            throw new NullPointerException("ioMetadata is marked non-null but is null");
        }
        this.globals = globals;
        this.identificationMetadata = identificationMetadata;
        this.ioMetadata = ioMetadata;
    }

    /**
     * Looks up the default accelerometer, gyroscope and linear-acceleration sensors. Each present
     * sensor adds seven prefixed keys and an absent one adds none. Any exception, for example from
     * getSystemService, is logged as a warning, and the keys gathered before it are still
     * returned.
     */
    private Map getSensorsMetadata(Context ctx) {
        Map properties = new HashMap();
        try {
            SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (accelerometer != null) {
                    Map accelerometerSensor = getSensorProperties("accelerometer", accelerometer);
                    properties.putAll(accelerometerSensor);
                }
                Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                if (gyroscope != null) {
                    Map gyroscopeSensor = getSensorProperties("gyroscope", gyroscope);
                    properties.putAll(gyroscopeSensor);
                }
                Sensor linearAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
                if (linearAccelerometer != null) {
                    Map linearAccelerometerSensor = getSensorProperties("linearaccelerometer", linearAccelerometer);
                    properties.putAll(linearAccelerometerSensor);
                }
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to get sensors metadata");
        }
        return properties;
    }

    /**
     * Keys are the type, an underscore and an attribute, e.g. "gyroscope_maxRange". Numeric
     * attributes are turned into text with String.valueOf, and the name and vendor are stored as
     * the sensor returns them.
     */
    private Map getSensorProperties(String type, Sensor sensor) {
        Map properties = new HashMap();
        String prefix = type + "_";
        properties.put(prefix + "name", sensor.getName());
        properties.put(prefix + "vendor", sensor.getVendor());
        properties.put(prefix + "version", String.valueOf(sensor.getVersion()));
        properties.put(prefix + "minDelay", String.valueOf(sensor.getMinDelay()));
        properties.put(prefix + "maxRange", String.valueOf(sensor.getMaximumRange()));
        properties.put(prefix + "resolution", String.valueOf(sensor.getResolution()));
        properties.put(prefix + "power", String.valueOf(sensor.getPower()));
        return properties;
    }

    /**
     * Builds a DisplayMetadata from seven DisplayMetrics values as strings, converts it to JSON by
     * reflection with JsonConverter.toJsonObject, and flattens that back into a map with toMap.
     * The keys are therefore DisplayMetadata's field names as FieldInspector resolves them. Null
     * metrics or any failure give an empty map.
     */
    private Map getDisplayMetadata() {
        DisplayMetrics displayMetrics = new DisplayInfo(this.globals.getAppContext()).getMetrics();
        Map propertiesMap = new HashMap();
        if (displayMetrics != null) {
            try {
                JSONObject json = JsonConverter.toJsonObject(new DisplayMetadata(String.valueOf(displayMetrics.density), String.valueOf(displayMetrics.densityDpi), String.valueOf(displayMetrics.heightPixels), String.valueOf(displayMetrics.scaledDensity), String.valueOf(displayMetrics.widthPixels), String.valueOf(displayMetrics.xdpi), String.valueOf(displayMetrics.ydpi)));
                propertiesMap = JsonConverter.toMap(json);
            } catch (Exception e) {
                Logger2.logWarning(e, "Failed to create display metadata");
            }
        }
        return propertiesMap;
    }

    /**
     * The three base keys are put without a guard, so an exception from globals.getDeviceId()
     * leaves collect(). Provider failures are logged as errors, while the sensor and display
     * helpers handle their own failures. Returns this so a call can be chained with
     * getProperties().
     */
    public DeviceMetadataCollector collect() {
        this.properties.put("deviceId", this.globals.getDeviceId());
        this.properties.put("deviceType", DeviceInfo.DEVICE_TYPE);
        this.properties.put("osVersion", DeviceInfo.OS_VERSION);
        try {
            Map identificationProps = this.identificationMetadata.toMap();
            this.properties.putAll(identificationProps);
        } catch (Exception e) {
            Logger2.logError(e, "Failed to get identification properties");
        }
        try {
            Map io = this.ioMetadata.toMap();
            this.properties.putAll(io);
        } catch (Exception e) {
            Logger2.logError(e, "Failed to get io properties");
        }
        // Sensors and display are merged last, so their keys win over provider keys with the same
        // name.
        Map sensors = getSensorsMetadata(this.globals.getAppContext());
        this.properties.putAll(sensors);
        Map display = getDisplayMetadata();
        this.properties.putAll(display);
        return this;
    }

    public Map getProperties() {
        return this.properties;
    }

}
