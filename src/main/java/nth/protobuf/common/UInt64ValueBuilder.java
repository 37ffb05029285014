/*
 * Builder for Types$UInt64Value messages, seeded with the default instance and using only
 * inherited builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UInt64ValueBuilder extends GeneratedMessageLite.Builder<Types$UInt64Value, UInt64ValueBuilder> implements MessageLiteOrBuilder {
    public UInt64ValueBuilder() {
        super(Types$UInt64Value.DEFAULT_INSTANCE);
    }
}
