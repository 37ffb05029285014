/*
 * Builds Types$Int64Value messages by writing fields straight into the wrapped instance. Each
 * setter calls copyOnWrite first, so a message already returned by build is not changed by later
 * edits.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Int64ValueBuilder extends GeneratedMessageLite.Builder<Types$Int64Value, Int64ValueBuilder> implements MessageLiteOrBuilder {
    public final long getValue() {
        return ((Types$Int64Value) this.instance).value_;
    }

    public final void setError(ErrorBuilder errorBuilder) {
        copyOnWrite();
        Types$Int64Value message = (Types$Int64Value) this.instance;
        ErrorOuterClass$Error error = (ErrorOuterClass$Error) errorBuilder.build();
        // Calling getClass throws NullPointerException on a null reference, so a null built error
        // is rejected before it is stored.
        message.getClass();
        error.getClass();
        message.error_ = error;
    }

    public final void setMeta(MetaBuilder metaBuilder) {
        copyOnWrite();
        Types$Int64Value message = (Types$Int64Value) this.instance;
        MetaOuterClass$Meta meta = (MetaOuterClass$Meta) metaBuilder.build();
        message.getClass();
        meta.getClass();
        message.meta_ = meta;
    }

    /**
     * Returns this so calls can be chained, while setError and setMeta return nothing.
     */
    public final Int64ValueBuilder setValue(long value) {
        copyOnWrite();
        ((Types$Int64Value) this.instance).value_ = value;
        return this;
    }

    /**
     * Starts from the shared default message.
     */
    public Int64ValueBuilder() {
        super(Types$Int64Value.DEFAULT_INSTANCE);
    }
}
