/*
 * Sets the single bool-wrapper field of UnknownSourceTaskOuterClass$UnknownSourceTask from a
 * BoolValueBuilder, which the setter builds itself after copyOnWrite; a null built value throws
 * NullPointerException, and the builder returns itself for chaining.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.Types$BoolValue;

public final class UnknownSourceTaskBuilder extends GeneratedMessageLite.Builder<UnknownSourceTaskOuterClass$UnknownSourceTask, UnknownSourceTaskBuilder> implements MessageLiteOrBuilder {
    public UnknownSourceTaskBuilder() {
        super(UnknownSourceTaskOuterClass$UnknownSourceTask.DEFAULT_INSTANCE);
    }

    public final UnknownSourceTaskBuilder setUnknownSourceSwitch(BoolValueBuilder builder) {
        copyOnWrite();
        UnknownSourceTaskOuterClass$UnknownSourceTask message = (UnknownSourceTaskOuterClass$UnknownSourceTask) this.instance;
        // A null builder fails here with NullPointerException.
        Types$BoolValue value = (Types$BoolValue) builder.build();
        value.getClass();
        message.unknownSourceSwitch_ = value;
        return this;
    }

}
