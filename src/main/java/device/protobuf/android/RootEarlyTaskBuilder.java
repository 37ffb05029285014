/*
 * Builds a RootEarlyTask message from its default instance; it declares no setters, so it relies
 * on inherited builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RootEarlyTaskBuilder extends GeneratedMessageLite.Builder<RootEarlyTaskOuterClass$RootEarlyTask, RootEarlyTaskBuilder> implements MessageLiteOrBuilder {
    public RootEarlyTaskBuilder() {
        super(RootEarlyTaskOuterClass$RootEarlyTask.DEFAULT_INSTANCE);
    }
}
