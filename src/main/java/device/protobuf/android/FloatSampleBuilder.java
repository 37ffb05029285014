/*
 * Builds a FloatSample message holding a boot-relative nanosecond time and one float reading,
 * through two chainable setters.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FloatSampleBuilder extends GeneratedMessageLite.Builder<SensorsMessage$FloatSample, FloatSampleBuilder> implements MessageLiteOrBuilder {
    public FloatSampleBuilder() {
        super(SensorsMessage$FloatSample.DEFAULT_INSTANCE);
    }

    /**
     * The argument is a primitive, so no null check is needed. copyOnWrite still runs first so
     * that an already built message is not changed.
     */
    public final FloatSampleBuilder setNanosSinceBoot(long nanosSinceBoot_) {
        copyOnWrite();
        ((SensorsMessage$FloatSample) this.instance).nanosSinceBoot_ = nanosSinceBoot_;
        return this;
    }

    /**
     * Same pattern as setNanosSinceBoot, writing the float directly into sample_.
     */
    public final FloatSampleBuilder setSample(float sample_) {
        copyOnWrite();
        ((SensorsMessage$FloatSample) this.instance).sample_ = sample_;
        return this;
    }
}
