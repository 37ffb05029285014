/*
 * Builder for Types$TimestampValue messages, seeded with the default instance and using only
 * inherited builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimestampValueBuilder extends GeneratedMessageLite.Builder<Types$TimestampValue, TimestampValueBuilder> implements MessageLiteOrBuilder {
    public TimestampValueBuilder() {
        super(Types$TimestampValue.DEFAULT_INSTANCE);
    }
}
