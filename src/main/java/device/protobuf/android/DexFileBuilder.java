/*
 * Builds a DexFile message from its default instance; it declares no setters and depends on
 * inherited builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DexFileBuilder extends GeneratedMessageLite.Builder<DexTaskOuterClass$DexFile, DexFileBuilder> implements MessageLiteOrBuilder {
    public DexFileBuilder() {
        super(DexTaskOuterClass$DexFile.DEFAULT_INSTANCE);
    }
}
