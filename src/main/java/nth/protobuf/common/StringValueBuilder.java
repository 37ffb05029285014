/*
 * Builder for Types$StringValue that sets a string value and attaches error and meta submessages,
 * calling copyOnWrite before each write.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringValueBuilder extends GeneratedMessageLite.Builder<Types$StringValue, StringValueBuilder> implements MessageLiteOrBuilder {
    public StringValueBuilder() {
        super(Types$StringValue.DEFAULT_INSTANCE);
    }

    public final void setError(ErrorBuilder errorBuilder) {
        copyOnWrite();
        Types$StringValue stringValue = (Types$StringValue) this.instance;
        // Builds the error now and stores that message; later edits to errorBuilder do not reach
        // it.
        ErrorOuterClass$Error error = (ErrorOuterClass$Error) errorBuilder.build();
        stringValue.getClass();
        error.getClass();
        stringValue.error_ = error;
    }

    public final void setMeta(MetaBuilder metaBuilder) {
        copyOnWrite();
        Types$StringValue stringValue = (Types$StringValue) this.instance;
        // Same build-then-store order as setError, with getClass acting as the null check.
        MetaOuterClass$Meta meta = (MetaOuterClass$Meta) metaBuilder.build();
        stringValue.getClass();
        meta.getClass();
        stringValue.meta_ = meta;
    }

    /**
     * Rejects null with NullPointerException and returns this, so it can be chained after the
     * constructor.
     */
    public final StringValueBuilder setValue(String str) {
        copyOnWrite();
        Types$StringValue stringValue = (Types$StringValue) this.instance;
        stringValue.getClass();
        str.getClass();
        stringValue.value_ = str;
        return this;
    }
}
