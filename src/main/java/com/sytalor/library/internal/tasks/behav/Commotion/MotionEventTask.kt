/*
 * Turns each MotionEvent passed to accept into a touch protobuf message and drops any other value.
 * The message records the event's primary coordinates, pressure and size, the first pointer's tool
 * type, and the pointer and history counts as plain numbers. Each message is wrapped in a
 * SendableWrapper with a wall-clock sample time, and the wrapper is appended to the items list
 * inherited from SampleBuffer while its lock is held.
 */
package com.sytalor.library.internal.tasks.behav.Commotion

import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent
import com.sytalor.library.internal.EventListener
import com.sytalor.library.internal.utils.toTimestamp
import device.protobuf.android.`TouchMessage$Position`
import device.protobuf.android.`TouchMessage$Touch`
import nth.protobuf.common.`Types$FloatValue`
import nth.protobuf.common.`Types$Int32Value`
import nth.protobuf.common.`Types$Int64Value`

/**
 * Values that are not a MotionEvent are ignored. Each touch becomes one SendableWrapper in the
 * shared buffer.
 */
class MotionEventTask : SampleBuffer(), EventListener {

    override fun accept(value: Any) {
        if (value is MotionEvent) {
            val e = value

            // Event times are uptime-based; shift them onto the wall clock
            val eventTime = e.eventTime
            val now = System.currentTimeMillis()
            // Shifts uptime onto wall time: with now 1,000,000, uptime 5,000 and eventTime 4,900,
            // the result is 999,900, 100 ms before now. The two clocks are read one after the
            // other, so there can be a small skew.
            val sampleTimestamp = now - SystemClock.uptimeMillis() + eventTime

            var b = `TouchMessage$Touch`.newBuilder()

            run {
                // The event timestamp keeps the raw uptime-based eventTime; only the timestamp set
                // at the end of this block carries the shifted wall-clock value.
                b = b.setEventTimestamp(e.eventTime.toTimestamp())
                b = b.setAction(`Types$Int32Value`.newBuilder().setValue(e.action).build())
                b = b.setPointerCount(`Types$Int32Value`.newBuilder().setValue(e.pointerCount).build())
                // Pressure, x, y, size and the tool values come from pointer index 0 only.
                b = b.setPressure(`Types$FloatValue`.newBuilder().setValue(e.pressure).build())
                b = b.setPosition(
                    `TouchMessage$Position`.newBuilder()
                        .setX(`Types$FloatValue`.newBuilder().setValue(e.x).build())
                        .setY(`Types$FloatValue`.newBuilder().setValue(e.y).build())
                        .build()
                )

                b = b.setSource(`Types$Int32Value`.newBuilder().setValue(e.source).build())
                b = b.setDeviceId(`Types$Int32Value`.newBuilder().setValue(e.deviceId).build())
                // The down time is stored as raw uptime milliseconds; the wall-clock form is set
                // separately below.
                b = b.setDownTimestamp(`Types$Int64Value`.newBuilder().setValue(e.downTime).build())
                b = b.setFlags(`Types$Int32Value`.newBuilder().setValue(e.flags).build())
                b = b.setHistorySize(`Types$Int32Value`.newBuilder().setValue(e.historySize).build())
                b = b.setOrientation(`Types$FloatValue`.newBuilder().setValue(e.orientation).build())
                b = b.setToolMajor(`Types$FloatValue`.newBuilder().setValue(e.toolMajor).build())
                b = b.setToolMinor(`Types$FloatValue`.newBuilder().setValue(e.toolMinor).build())
                // Only the first pointer's tool type is recorded, even when pointerCount is
                // greater than one.
                b = b.setToolType(`Types$Int32Value`.newBuilder().setValue(e.getToolType(0)).build())
                b = b.setXPrecision(`Types$FloatValue`.newBuilder().setValue(e.xPrecision).build())
                b = b.setYPrecision(`Types$FloatValue`.newBuilder().setValue(e.yPrecision).build())
                b = b.setButtonState(`Types$Int32Value`.newBuilder().setValue(e.buttonState).build())
                b = b.setSize(`Types$FloatValue`.newBuilder().setValue(e.size).build())
                b = b.setTimestamp(sampleTimestamp.toTimestamp())
            }

            val downTime = e.downTime
            val downNow = System.currentTimeMillis()
            // This uses the same shift as the sample time, with a fresh wall-clock read: downTime
            // 4,500 under the numbers above gives 999,500.
            b = b.setDownWallTime((downTime - SystemClock.uptimeMillis() + downNow).toTimestamp())

            // getClassification exists only from API 29 (Q); on older releases the gesture
            // classification field stays unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                b = b.setGestureClassification(`Types$Int32Value`.newBuilder().setValue(e.classification).build())
            }

            // The wrapper holds the shifted wall-clock time next to the built message.
            val sample = SendableWrapper(b.build(), sampleTimestamp)

            // Every other access to items must hold this same lock, because accept can append from
            // whatever thread delivers events.
            synchronized(lock) {
                items.add(sample)
            }
        }
    }
}
