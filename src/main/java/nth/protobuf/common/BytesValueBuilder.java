/*
 * Builder for Types$BytesValue messages, seeded with the default instance; it adds no setters
 * beyond the inherited ones.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BytesValueBuilder extends GeneratedMessageLite.Builder<Types$BytesValue, BytesValueBuilder> implements MessageLiteOrBuilder {
    public BytesValueBuilder() {
        super(Types$BytesValue.DEFAULT_INSTANCE);
    }
}
