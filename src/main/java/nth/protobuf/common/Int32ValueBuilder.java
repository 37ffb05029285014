/*
 * Fills an Int32Value message with an int plus optional error and meta sub-messages, each passed
 * in as a builder. copyOnWrite runs before each write, so already-built messages from this builder
 * keep their old contents.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Int32ValueBuilder extends GeneratedMessageLite.Builder<Types$Int32Value, Int32ValueBuilder> implements MessageLiteOrBuilder {
    public Int32ValueBuilder() {
        super(Types$Int32Value.DEFAULT_INSTANCE);
    }

    public final void setError(ErrorBuilder errorBuilder) {
        copyOnWrite();
        Types$Int32Value message = (Types$Int32Value) this.instance;
        // Builds the given ErrorBuilder at call time and stores the result; the two getClass calls
        // throw before assignment if either is null.
        ErrorOuterClass$Error error = (ErrorOuterClass$Error) errorBuilder.build();
        message.getClass();
        error.getClass();
        message.error_ = error;
    }

    public final void setMeta(MetaBuilder metaBuilder) {
        copyOnWrite();
        Types$Int32Value message = (Types$Int32Value) this.instance;
        MetaOuterClass$Meta meta = (MetaOuterClass$Meta) metaBuilder.build();
        message.getClass();
        meta.getClass();
        message.meta_ = meta;
    }

    /**
     * Only this setter returns the builder for chaining.
     */
    public final Int32ValueBuilder setValue(int value) {
        copyOnWrite();
        ((Types$Int32Value) this.instance).value_ = value;
        return this;
    }
}
