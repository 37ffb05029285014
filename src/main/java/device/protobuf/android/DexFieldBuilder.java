/*
 * Builder for DexTaskOuterClass$Field messages; it passes that message's default instance to the
 * base Builder and adds no setters.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DexFieldBuilder extends GeneratedMessageLite.Builder<DexTaskOuterClass$Field, DexFieldBuilder> implements MessageLiteOrBuilder {
    public DexFieldBuilder() {
        super(DexTaskOuterClass$Field.DEFAULT_INSTANCE);
    }
}
