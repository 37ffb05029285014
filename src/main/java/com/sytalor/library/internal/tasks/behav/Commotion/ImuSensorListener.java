/*
 * Turns each three-axis SensorEvent into an IMUSample protobuf and appends it, wrapped in a
 * SendableWrapper, to the items list inherited from SampleBuffer while holding the inherited lock.
 * The raw event timestamp can sit on different clocks, so onSensorChanged converts it five ways
 * into wall-clock milliseconds and keeps the conversion nearest to now. When no conversion lands
 * within a second, the sample gets no sensor timestamp and the wrapper falls back to the arrival
 * time.
 */
package com.sytalor.library.internal.tasks.behav.Commotion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.sytalor.library.internal.utils.TimestampUtils;

import device.protobuf.android.CommotionTaskOuterClass$IMUSample;
import device.protobuf.android.ImuSampleBuilder;
import nth.protobuf.common.Types$Vector3f;

public final class ImuSensorListener
        extends SampleBuffer
        implements SensorEventListener {

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        if (event == null) return;

        final long sampleTimestampMillis = System.currentTimeMillis();
        final long now = System.currentTimeMillis();

        // Treats the timestamp as elapsed-realtime nanoseconds: if it lags elapsedRealtimeNanos by
        // 5,000,000 ns, the result is now - 5.
        final long realtimeBased =
                now
                        - (SystemClock.elapsedRealtimeNanos() - event.timestamp) / 1_000_000L;

        // Same idea on the uptime clock, whose milliseconds are scaled up to nanoseconds before
        // the subtraction.
        final long uptimeBased =
                now
                        - (SystemClock.uptimeMillis() * 1_000_000L - event.timestamp) / 1_000_000L;
        // This and the next two read the raw value as epoch nanoseconds, microseconds and
        // milliseconds respectively, each ending up in milliseconds.
        final long naiveMs = event.timestamp / 1_000_000L;

        final long micros = event.timestamp / 1_000L;
        final long ns = event.timestamp;

        final List<Long> candidates = CollectionsKt.listOf(realtimeBased, uptimeBased, naiveMs, micros, ns);

        // The sensor timestamp has no fixed time base: take the reading closest to wall-clock time,
        // and drop it if even that one is more than a second off.
        Long wallFromSensor = null;
        final Iterator<Long> iterator = candidates.iterator();
        if (iterator.hasNext()) {
            wallFromSensor = iterator.next();
            long bestDistance = Math.abs(wallFromSensor - now);
            while (iterator.hasNext()) {
                final Long candidate = iterator.next();
                final long distance = Math.abs(candidate - now);
                // The strict comparison keeps the earlier candidate on a tie, so list order
                // decides between equally close readings.
                if (bestDistance > distance) {
                    wallFromSensor = candidate;
                    bestDistance = distance;
                }
            }
        }

        // A distance of exactly 1,000 ms is still accepted.
        if (wallFromSensor == null ||
                Math.abs(wallFromSensor - now) > 1_000L) {
            wallFromSensor = null;
        }

        // event.values needs at least three entries. The sample's receivedAt is always the
        // arrival time.
        ImuSampleBuilder builder = CommotionTaskOuterClass$IMUSample.newBuilder()
                .setReceivedAt(TimestampUtils.toTimestamp(sampleTimestampMillis))
                .setSample((Types$Vector3f)
                        Types$Vector3f.newBuilder()
                                .setX(event.values[0])
                                .setY(event.values[1])
                                .setZ(event.values[2])
                                .build());

        if (wallFromSensor != null) {
            builder.setTimestamp(TimestampUtils.toTimestamp(wallFromSensor));
        }

        // When no candidate passed, the protobuf timestamp stays unset and the wrapper time falls
        // back to the arrival time.
        SendableWrapper timestampedSample = new SendableWrapper( builder.build(), wallFromSensor != null ? wallFromSensor : sampleTimestampMillis, false);
        synchronized(lock){
            items.add( timestampedSample );
        }
    }


    /**
     * Accuracy changes are ignored, and samples carry no accuracy value.
     */
    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }
}
