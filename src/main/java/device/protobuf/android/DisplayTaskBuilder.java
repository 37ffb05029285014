/*
 * Builds DisplayTaskOuterClass$DisplayTask messages. Both methods copy the held message on first
 * write, then pass the Display list to that message's own setDisplays or addAllDisplays and return
 * the builder for chaining.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DisplayTaskBuilder extends GeneratedMessageLite.Builder<DisplayTaskOuterClass$DisplayTask, DisplayTaskBuilder> implements MessageLiteOrBuilder {
    public DisplayTaskBuilder() {
        super(DisplayTaskOuterClass$DisplayTask.DEFAULT_INSTANCE);
    }

    public final DisplayTaskBuilder setDisplays(Iterable<? extends DisplayTaskOuterClass$Display> values) {
        // This must run before the delegation so that the shared default instance is never
        // changed.
        copyOnWrite();
        ((DisplayTaskOuterClass$DisplayTask) this.instance).setDisplays(values);
        return this;
    }

    public final DisplayTaskBuilder addAllDisplays(Iterable<? extends DisplayTaskOuterClass$Display> values) {
        copyOnWrite();
        ((DisplayTaskOuterClass$DisplayTask) this.instance).addAllDisplays(values);
        return this;
    }

}
