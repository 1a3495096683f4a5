/*
 * Combines accelerometer and magnetometer readings into orientation angles and reports how far
 * pitch and roll have moved from a reference orientation. The reference is the first orientation
 * that can be computed after readings from both sensors arrive. After that, every sensor event
 * calls the callback with the pitch change and twice the roll change, in radians. Callers start
 * delivery with register and stop it with unregister.
 */
package com.raltevo.android.vhbuildertools.digitalcard

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationSensorListener(
    context: Context,
    private val updateCallback: (Float, Float) -> Unit,
) : SensorEventListener {
    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Either sensor may be null on devices without it; register then skips it, no orientation is
     * ever computed, and the callback never fires.
     */
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null
    private var referenceOrientation: FloatArray? = null
    private val orientationAngles = FloatArray(3)

    fun register() {
        accelerometer?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_FASTEST)
        }
        magnetometer?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_FASTEST)
        }
    }

    fun unregister() {
        sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(
        sensor: Sensor?,
        accuracy: Int,
    ) {
        // ignore accuracy changes
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values
        }

        val g = gravity
        val m = geomagnetic
        if (g != null && m != null) {
            val r = FloatArray(9)
            val i = FloatArray(9)
            // The rotation matrix can fail, for example when gravity is near zero; the angles then
            // keep their previous values.
            if (SensorManager.getRotationMatrix(r, i, g, m)) {
                SensorManager.getOrientation(r, orientationAngles)
                // The reference is captured only once and is not reset by unregister, so later
                // registrations keep measuring from the first orientation.
                if (referenceOrientation == null) {
                    referenceOrientation = orientationAngles.copyOf()
                }
            }
        }
        // Determine relative change from reference position
        referenceOrientation?.let { ref ->
            val pitchDiff = orientationAngles[1] - ref[1]
            // The orientation array holds azimuth, pitch and roll at indexes 0, 1 and 2, so
            // azimuth is ignored here.
            val rollDiff = orientationAngles[2] - ref[2]
            // The roll change is doubled before reporting, so a 0.1 radian roll change is reported
            // as 0.2; the callback fires even when the latest rotation matrix failed.
            updateCallback(pitchDiff, rollDiff * 2f)
        }
    }
}
