/*
 * Builder for Types$ListFloatValue messages, seeded with the default instance and adding no
 * setters beyond the inherited ones.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ListFloatValueBuilder extends GeneratedMessageLite.Builder<Types$ListFloatValue, ListFloatValueBuilder> implements MessageLiteOrBuilder {
    public ListFloatValueBuilder() {
        super(Types$ListFloatValue.DEFAULT_INSTANCE);
    }
}
