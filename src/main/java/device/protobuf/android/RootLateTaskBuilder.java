/*
 * Builds a RootLateTask message with one extra setter, which builds a StringValue, null-checks it
 * and stores it.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$StringValue;

public final class RootLateTaskBuilder extends GeneratedMessageLite.Builder<RootLateTaskOuterClass$RootLateTask, RootLateTaskBuilder> implements MessageLiteOrBuilder {
    public RootLateTaskBuilder() {
        super(RootLateTaskOuterClass$RootLateTask.DEFAULT_INSTANCE);
    }

    /**
     * Returns void, so this call ends a chain. A null argument or a null built value throws
     * NullPointerException before whichSuJavaPath_ is assigned.
     */
    public final void setWhichSuJavaPath(StringValueBuilder whichSuJavaPath_) {
        copyOnWrite();
        RootLateTaskOuterClass$RootLateTask message = (RootLateTaskOuterClass$RootLateTask) this.instance;
        Types$StringValue value = (Types$StringValue) whichSuJavaPath_.build();
        value.getClass();
        message.whichSuJavaPath_ = value;
    }
}
