/*
 * Builder for Types$StringMapValue messages, starting from the default instance with only
 * inherited builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringMapValueBuilder extends GeneratedMessageLite.Builder<Types$StringMapValue, StringMapValueBuilder> implements MessageLiteOrBuilder {
    public StringMapValueBuilder() {
        super(Types$StringMapValue.DEFAULT_INSTANCE);
    }
}
