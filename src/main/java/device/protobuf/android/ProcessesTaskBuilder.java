package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builds a ProcessesTask message from its default instance; it declares no setters and depends on
 * inherited builder methods.
 */
public final class ProcessesTaskBuilder extends GeneratedMessageLite.Builder<ProcessesTaskOuterClass$ProcessesTask, ProcessesTaskBuilder> implements MessageLiteOrBuilder {
    public ProcessesTaskBuilder() {
        super(ProcessesTaskOuterClass$ProcessesTask.DEFAULT_INSTANCE);
    }
}
