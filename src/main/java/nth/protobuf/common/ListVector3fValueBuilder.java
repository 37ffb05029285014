/*
 * Builder for Types$ListVector3fValue messages; the constructor seeds it with the default
 * instance, and only inherited methods edit it.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ListVector3fValueBuilder extends GeneratedMessageLite.Builder<Types$ListVector3fValue, ListVector3fValueBuilder> implements MessageLiteOrBuilder {
    public ListVector3fValueBuilder() {
        super(Types$ListVector3fValue.DEFAULT_INSTANCE);
    }
}
