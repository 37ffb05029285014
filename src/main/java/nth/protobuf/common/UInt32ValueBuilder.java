/*
 * Builder for Types$UInt32Value messages, seeded with the default instance and using only
 * inherited builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UInt32ValueBuilder extends GeneratedMessageLite.Builder<Types$UInt32Value, UInt32ValueBuilder> implements MessageLiteOrBuilder {
    public UInt32ValueBuilder() {
        super(Types$UInt32Value.DEFAULT_INSTANCE);
    }
}
