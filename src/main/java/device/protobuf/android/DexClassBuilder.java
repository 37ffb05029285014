/*
 * Builds a DexTask Class message from its default instance; it declares no setters and depends on
 * inherited builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DexClassBuilder extends GeneratedMessageLite.Builder<DexTaskOuterClass$Class, DexClassBuilder> implements MessageLiteOrBuilder {
    public DexClassBuilder() {
        super(DexTaskOuterClass$Class.DEFAULT_INSTANCE);
    }
}
