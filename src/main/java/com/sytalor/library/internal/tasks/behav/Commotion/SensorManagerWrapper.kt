/*
 * Wraps the platform sensor service, registering a listener on the default sensor of a type with a
 * sampling period and a callback handler.
 */
package com.sytalor.library.internal.tasks.behav.Commotion

import android.content.Context
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler

class SensorManagerWrapper(context: Context) : ImuCallback {
    /**
     * Null when the service is unavailable, which makes both calls do nothing.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    override fun registerSensor(
        listener: SensorEventListener,
        sensorType: Int,
        samplingPeriod: Int,
        handler: Handler?
    ) {
        // If the device lacks that sensor type, nothing is registered.
        sensorManager?.getDefaultSensor(sensorType)?.also { sensor ->
            sensorManager.registerListener(listener, sensor, samplingPeriod, handler)
        }
    }

    override fun unregisterSensor(listener: SensorEventListener) {
        sensorManager?.unregisterListener(listener)
    }
}
