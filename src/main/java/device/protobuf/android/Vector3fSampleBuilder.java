/*
 * Builds a Vector3fSample message from a boot-relative nanosecond time and a Vector3f reading,
 * through two chainable setters that copy the instance on write before assigning.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.Types$Vector3f;

public final class Vector3fSampleBuilder extends GeneratedMessageLite.Builder<SensorsMessage$Vector3fSample, Vector3fSampleBuilder> implements MessageLiteOrBuilder {
    public Vector3fSampleBuilder() {
        super(SensorsMessage$Vector3fSample.DEFAULT_INSTANCE);
    }

    /**
     * The argument is a primitive long, so it is stored without a null check.
     */
    public final Vector3fSampleBuilder setNanosSinceBoot(long nanosSinceBoot_) {
        copyOnWrite();
        ((SensorsMessage$Vector3fSample) this.instance).nanosSinceBoot_ = nanosSinceBoot_;
        return this;
    }

    /**
     * Unlike the builder-taking setters elsewhere, this takes an already built Vector3f;
     * getClass() rejects null before sample_ is assigned.
     */
    public final Vector3fSampleBuilder setSample(Types$Vector3f sample_) {
        copyOnWrite();
        SensorsMessage$Vector3fSample message = (SensorsMessage$Vector3fSample) this.instance;
        sample_.getClass();
        message.sample_ = sample_;
        return this;
    }
}
