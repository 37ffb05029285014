/*
 * Builder for Types$TimestampMapValue messages; it starts from the default instance and adds no
 * setters beyond the inherited ones.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimestampMapValueBuilder extends GeneratedMessageLite.Builder<Types$TimestampMapValue, TimestampMapValueBuilder> implements MessageLiteOrBuilder {
    public TimestampMapValueBuilder() {
        super(Types$TimestampMapValue.DEFAULT_INSTANCE);
    }
}
