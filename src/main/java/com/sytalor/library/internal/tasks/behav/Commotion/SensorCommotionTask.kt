/*
 * Collects touches from the event bus and accelerometer and gyroscope samples from the sensor
 * service into three buffers. On each run it emits an Event with the touches not yet sent, plus
 * only those sensor samples whose timestamp falls in a window around some buffered touch.
 * setupWithConfig must run first, because it sets the per-source quotas, the window sizes and the
 * sampling period before registering the listeners. Each run takes samples up to the remaining
 * quotas, marks them sent, prunes the buffers and detaches any source whose quota is used up,
 * while Finish detaches all three.
 */
package com.sytalor.library.internal.tasks.behav.Commotion

import android.hardware.Sensor
import android.hardware.SensorEventListener
import com.sytalor.library.internal.EventObserver
import com.sytalor.library.internal.EventType
import com.sytalor.library.internal.Impl
import com.sytalor.library.internal.ProfilerOptionsInternal
import com.sytalor.library.internal.TaskLooper
import com.google.protobuf.MessageLite
import com.google.protobuf.MessageLiteOrBuilder
import device.protobuf.android.`CommotionTaskOuterClass$CommotionTask`
import device.protobuf.android.`CommotionTaskOuterClass$IMUSample`
import device.protobuf.android.`EventOuterClass$Event`
import device.protobuf.android.`TouchMessage$Touch`
import nth.protobuf.common.`ConfigurationOuterClass$Configuration`

internal class SensorCommotionTask(
    private val sensorManagerWrapper: ImuCallback = SensorManagerWrapper(Impl.getImplApplicationContext())
) : TaskLooper() {

    private val touchBuffer = MotionEventTask()
    private val accelerometerBuffer = ImuSensorListener()
    private val gyroscopeBuffer = ImuSensorListener()

    private var eventObserver: EventObserver? = null
    private val lock = Any()

    // Sampling period in microseconds
    private var samplingPeriodUs = 10000
    /**
     * Window sizes in milliseconds around each touch; both stay 0 until configured, so only
     * samples stamped exactly at a touch would match.
     */
    private var timeWindowBeforeMs = 0L
    private var timeWindowAfterMs = 0L

    /**
     * Remaining quotas per source; accelerometer and gyroscope each get the full commotion quota
     * separately.
     */
    private var touchLimitLeft = 0
    private var accLimitLeft = 0
    private var gyroLimitLeft = 0

    val isTouchLimitReached get() = touchLimitLeft <= 0
    val isAccLimitReached get() = accLimitLeft <= 0
    val isGyroLimitReached get() = gyroLimitLeft <= 0

    /**
     * Set true only when the touch quota runs out; exhausted sensor quotas never set it.
     */
    var dataLimitReached: Boolean? = false
    var dataGatheredInLastRun: Boolean? = true

    override fun setupWithConfig(
        profilerOptions: ProfilerOptionsInternal, config: `ConfigurationOuterClass$Configuration`
    ) = synchronized(lock) {
        // Configuration comes first so the sensors register with the configured sampling period
        // rather than the default.
        setConfiguration(config)
        registerTouchListener(profilerOptions)
        registerSensorListener(accelerometerBuffer, Sensor.TYPE_ACCELEROMETER, samplingPeriodUs)
        registerSensorListener(gyroscopeBuffer, Sensor.TYPE_GYROSCOPE, samplingPeriodUs)
    }

    // The configured sampling period and time windows are given in seconds
    private fun setConfiguration(config: `ConfigurationOuterClass$Configuration`) = synchronized(lock) {
        touchLimitLeft = config.behavioral.limits.categories.touch
        accLimitLeft = config.behavioral.limits.categories.commotion
        gyroLimitLeft = config.behavioral.limits.categories.commotion
        if (config.behavioral.sensorSamplingInterval > 0f) {
            // Example: 0.02 s gives 20000 µs, and 0.001 s gives 1000, which is raised to 5000; a
            // non-positive interval keeps 10000.
            samplingPeriodUs = (config.behavioral.sensorSamplingInterval * 1000000L).toInt()
                .coerceAtLeast(5000)
        }
        // Example: 1.5 s becomes 1500 ms, and fractions of a millisecond are truncated.
        timeWindowBeforeMs = (config.behavioral.commotion.touchWindowBeforeSec * 1000).toLong()
        timeWindowAfterMs = (config.behavioral.commotion.touchWindowAfterSec * 1000).toLong()
    }

    private fun registerSensorListener(listener: SensorEventListener, type: Int, samplingRate: Int) {
        sensorManagerWrapper.registerSensor(listener, type, samplingRate, getTaskHandler())
    }

    override fun RunImpl(): MessageLiteOrBuilder {
        // Snapshots copy the lists but share the wrappers, so samples arriving during the run wait
        // for the next one, while sent flags set later still reach the buffers.
        val touches = touchBuffer.snapshot()
        val accelerometerEvents = accelerometerBuffer.snapshot()
        val gyroscopeEvents = gyroscopeBuffer.snapshot()

        val filteredAccEvents = filterSensorEvents(accelerometerEvents, touches)
        val filteredGyroEvents = filterSensorEvents(gyroscopeEvents, touches)

        // Already-sent touches still shape the sensor windows above but are not emitted again.
        val unsentTouches = touches.filter { !it.sent }

        return prepareData(
            unsentTouches, filteredAccEvents, filteredGyroEvents
        ).also {
            // Cleanup must follow prepareData, since it relies on the sent flags that prepareData
            // sets.
            cleanupSamples()
            handleLimits()
        }.let {
            `EventOuterClass$Event`.newBuilder().mergeFrom(it.build()).build()
        }
    }

    private fun cleanupSamples() {
        accelerometerBuffer.removeWhere {
            // A sensor sample is dropped once sent or once older than the before-window plus 1 s;
            // with a 2000 ms window, a sample aged 3001 ms goes.
            it.sent || (System.currentTimeMillis() - it.timestamp) > timeWindowBeforeMs + 1000
        }
        gyroscopeBuffer.removeWhere {
            it.sent || (System.currentTimeMillis() - it.timestamp) > timeWindowBeforeMs + 1000
        }
        // A touch is kept until it is both sent and older than the after-window plus 1 s, so late
        // sensor samples can still match it; unsent touches stay.
        touchBuffer.removeWhere { it.sent && (System.currentTimeMillis() - it.timestamp) > timeWindowAfterMs + 1000 }
    }

    private fun handleLimits() {
        if (isTouchLimitReached) {
            removeTouchListener()
            dataLimitReached = true
        }
        if (isAccLimitReached) unregisterSensor(accelerometerBuffer)
        if (isGyroLimitReached) unregisterSensor(gyroscopeBuffer)
    }

    private fun prepareData(
        touches: List<SendableWrapper>,
        accelerometer: List<SendableWrapper>,
        gyroscope: List<SendableWrapper>,
    ): MessageLite.Builder {
        // Example: with touchLimitLeft 5 and 8 unsent touches, the first 5 are sent, the quota
        // drops to 0 and the other 3 stay unsent.
        val filteredTouches = touches.take(touchLimitLeft)
        val filteredAccSamples = accelerometer.take(accLimitLeft)
        val filteredGyroSamples = gyroscope.take(gyroLimitLeft)

        synchronized(lock) {
            touchLimitLeft -= filteredTouches.size
            accLimitLeft -= filteredAccSamples.size
            gyroLimitLeft -= filteredGyroSamples.size
        }

        filteredTouches.forEach { it.sent = true }
        filteredAccSamples.forEach { it.sent = true }
        filteredGyroSamples.forEach { it.sent = true }

        dataGatheredInLastRun = listOf(
            filteredAccSamples, filteredGyroSamples, filteredTouches
        ).any { it.isNotEmpty() }

        // Every wrapper's data must be non-null and of the cast type; touches go on the Event
        // itself, while sensor samples go inside the nested commotion message.
        return `EventOuterClass$Event`.newBuilder().setCommotion(
            `CommotionTaskOuterClass$CommotionTask`.newBuilder()
                .addAllAccelerometer(filteredAccSamples.map { it.data as `CommotionTaskOuterClass$IMUSample` })
                .addAllGyroscope(filteredGyroSamples.map { it.data as `CommotionTaskOuterClass$IMUSample` })
        ).addAllTouch(filteredTouches.map { it.data as `TouchMessage$Touch` })
    }

    private fun unregisterSensor(listener: SensorEventListener) {
        sensorManagerWrapper.unregisterSensor(listener)
    }

    /**
     * Keeps a sample if it lies within the inclusive range from touch minus before to touch plus
     * after for at least one touch, and break prevents duplicates. Example: with before 1000,
     * after 500 and a touch at 10000, samples from 9000 to 10500 pass. With no touches the result
     * is empty.
     */
    private fun filterSensorEvents(
        sensorData: List<SendableWrapper>, touches: List<SendableWrapper>
    ): List<SendableWrapper> {
        val result = mutableListOf<SendableWrapper>()
        for (sampleData in sensorData) {
            val sampleTimestamp = sampleData.timestamp
            for (touch in touches) {
                val touchTimestamp = touch.timestamp
                val commotionStart = touchTimestamp - timeWindowBeforeMs
                val commotionEnd = touchTimestamp + timeWindowAfterMs

                if (sampleTimestamp in commotionStart..commotionEnd) {
                    result.add(sampleData)
                    break
                }
            }
        }
        return result
    }

    /**
     * Expects the Event built by RunImpl.
     */
    override fun SerializeToProtoBinaryStream(task: MessageLiteOrBuilder?): ByteArray =
        (task as `EventOuterClass$Event`).toByteArray()

    private fun registerTouchListener(profilerOptions: ProfilerOptionsInternal) {
        // The bus is kept so removeTouchListener can unsubscribe; before setup it is null and
        // removal does nothing.
        eventObserver = profilerOptions.eventBus
        eventObserver?.subscribe(EventType.TOUCH, touchBuffer)
    }

    private fun removeTouchListener() = eventObserver?.unsubscribe(EventType.TOUCH, touchBuffer)

    override fun Finish() = synchronized(lock) {
        removeTouchListener()
        unregisterSensor(accelerometerBuffer)
        unregisterSensor(gyroscopeBuffer)
    }
}
