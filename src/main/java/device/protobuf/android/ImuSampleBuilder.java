/*
 * Builds an IMUSample message from a Vector3f reading and two Timestamps. Each setter copies the
 * instance on write, rejects null with getClass() and assigns the field directly.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import nth.protobuf.common.Types$Vector3f;

public final class ImuSampleBuilder extends GeneratedMessageLite.Builder<CommotionTaskOuterClass$IMUSample, ImuSampleBuilder> implements MessageLiteOrBuilder {
    public ImuSampleBuilder() {
        super(CommotionTaskOuterClass$IMUSample.DEFAULT_INSTANCE);
    }

    /**
     * Returns this for chaining, and does not touch bitField0_.
     */
    public final ImuSampleBuilder setSample(Types$Vector3f sample_) {
        copyOnWrite();
        CommotionTaskOuterClass$IMUSample message = (CommotionTaskOuterClass$IMUSample) this.instance;
        sample_.getClass();
        message.sample_ = sample_;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in the middle of a call chain. It
     * is the only setter here that sets a has-bit.
     */
    public final void setTimestamp(Timestamp timestamp_) {
        copyOnWrite();
        CommotionTaskOuterClass$IMUSample message = (CommotionTaskOuterClass$IMUSample) this.instance;
        timestamp_.getClass();
        message.timestamp_ = timestamp_;
        // has-bit for timestamp
        message.bitField0_ |= 1;
    }

    /**
     * Chainable like setSample; it stores receivedAt_ without touching bitField0_.
     */
    public final ImuSampleBuilder setReceivedAt(Timestamp receivedAt_) {
        copyOnWrite();
        CommotionTaskOuterClass$IMUSample message = (CommotionTaskOuterClass$IMUSample) this.instance;
        receivedAt_.getClass();
        message.receivedAt_ = receivedAt_;
        return this;
    }
}
