/*
 * Builder for Types$ListUInt32Value messages; the constructor seeds it with the default instance,
 * and only inherited methods edit it.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ListUInt32ValueBuilder extends GeneratedMessageLite.Builder<Types$ListUInt32Value, ListUInt32ValueBuilder> implements MessageLiteOrBuilder {
    public ListUInt32ValueBuilder() {
        super(Types$ListUInt32Value.DEFAULT_INSTANCE);
    }
}
