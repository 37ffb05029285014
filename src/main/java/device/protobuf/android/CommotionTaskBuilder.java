/*
 * Builds a CommotionTask message by handing IMUSample batches to the message's own
 * addAllAccelerometer and addAllGyroscope methods. Each call first makes the held message writable
 * and then returns the builder so calls can be chained.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CommotionTaskBuilder
        extends GeneratedMessageLite.Builder<CommotionTaskOuterClass$CommotionTask, CommotionTaskBuilder>
        implements MessageLiteOrBuilder {

    public CommotionTaskBuilder() {
        super(CommotionTaskOuterClass$CommotionTask.DEFAULT_INSTANCE);
    }

    public final CommotionTaskBuilder addAllAccelerometer(Iterable<? extends CommotionTaskOuterClass$IMUSample> arrayList) {
        // Runs before the cast below because it may replace this.instance with a copy, so messages
        // already returned by build() stay unchanged.
        copyOnWrite();
        ((CommotionTaskOuterClass$CommotionTask) this.instance).addAllAccelerometer(arrayList);
        return this;
    }

    public final CommotionTaskBuilder addAllGyroscope(Iterable<? extends CommotionTaskOuterClass$IMUSample> arrayList) {
        copyOnWrite();
        ((CommotionTaskOuterClass$CommotionTask) this.instance).addAllGyroscope(arrayList);
        return this;
    }
}
