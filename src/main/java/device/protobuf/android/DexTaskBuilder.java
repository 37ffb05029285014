/*
 * Builder for DexTaskOuterClass$DexTask messages; it only hands the default instance to the base
 * Builder and adds no setters of its own.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DexTaskBuilder extends GeneratedMessageLite.Builder<DexTaskOuterClass$DexTask, DexTaskBuilder> implements MessageLiteOrBuilder {
    public DexTaskBuilder() {
        super(DexTaskOuterClass$DexTask.DEFAULT_INSTANCE);
    }
}
