package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builds a PackagesTask message from its default instance; it declares no setters and depends on
 * inherited builder methods.
 */
public final class PackagesTaskBuilder extends GeneratedMessageLite.Builder<PackagesTaskOuterClass$PackagesTask, PackagesTaskBuilder> implements MessageLiteOrBuilder {
    public PackagesTaskBuilder() {
        super(PackagesTaskOuterClass$PackagesTask.DEFAULT_INSTANCE);
    }
}
