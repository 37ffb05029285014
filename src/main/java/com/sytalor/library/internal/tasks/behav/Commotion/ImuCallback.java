/*
 * Declares the two calls used to attach a SensorEventListener to one sensor type, with a sampling
 * period and a Handler, and to detach it again.
 */
package com.sytalor.library.internal.tasks.behav.Commotion;

import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * Registers sensor listeners for the commotion task.
 */
public interface ImuCallback {
    void registerSensor(SensorEventListener listener, int sensorType, int samplingPeriod, Handler handler);

    void unregisterSensor(SensorEventListener listener);
}
