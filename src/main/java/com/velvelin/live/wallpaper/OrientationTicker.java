/*
 * start registers this object with the rotation-vector sensor and stop unregisters it. Between the
 * two, each sensor event is turned into a rotation matrix, then into three angles that go to the
 * listener.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device's orientation (azimuth, pitch, roll in radians, as SensorManager.getOrientation
 * gives them) from the rotation sensor, about rate times a second while started.
 */
public class OrientationTicker implements SensorEventListener {
    private final SensorManager sensors;
    private final Listener listener;
    private final int rate;
    /**
     * Both arrays are reused for every event, so the listener receives the same values array each
     * time and must copy it to keep a reading.
     */
    private final float[] matrix = new float[9];
    private final float[] values = new float[3];

    public interface Listener {
        void onOrientationChanged(float[] values);
    }

    public OrientationTicker(Context context, Listener listener, int rate) {
        this.sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
        this.rate = rate;
    }

    public void start() {
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // On a device without a rotation-vector sensor, start registers nothing and no callbacks
        // arrive.
        if (sensor != null) {
            // The period is in microseconds: a rate of 50 gives 1000000 / 50 = 20000 µs. A rate of
            // 0 throws ArithmeticException here.
            sensors.registerListener(this, sensor, 1000000 / rate);
        }
    }

    public void stop() {
        sensors.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        listener.onOrientationChanged(SensorManager.getOrientation(matrix, values));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
