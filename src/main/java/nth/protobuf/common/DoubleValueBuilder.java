/*
 * Fills a DoubleValue message with a double plus optional error and meta sub-messages, each built
 * from its own builder. Every setter calls copyOnWrite first, so a message already built from this
 * builder stays unchanged.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DoubleValueBuilder extends GeneratedMessageLite.Builder<Types$DoubleValue, DoubleValueBuilder> implements MessageLiteOrBuilder {
    public DoubleValueBuilder() {
        super(Types$DoubleValue.DEFAULT_INSTANCE);
    }

    /**
     * Unlike setValue, this and setMeta return nothing, so they end a call chain.
     */
    public final void setError(ErrorBuilder errorBuilder) {
        copyOnWrite();
        Types$DoubleValue message = (Types$DoubleValue) this.instance;
        // The passed builder is built here, at call time, and its result is stored; the getClass
        // checks throw on a null result.
        ErrorOuterClass$Error error = (ErrorOuterClass$Error) errorBuilder.build();
        message.getClass();
        error.getClass();
        message.error_ = error;
    }

    public final void setMeta(MetaBuilder metaBuilder) {
        copyOnWrite();
        Types$DoubleValue message = (Types$DoubleValue) this.instance;
        MetaOuterClass$Meta meta = (MetaOuterClass$Meta) metaBuilder.build();
        message.getClass();
        meta.getClass();
        message.meta_ = meta;
    }

    public final DoubleValueBuilder setValue(double value) {
        copyOnWrite();
        ((Types$DoubleValue) this.instance).value_ = value;
        return this;
    }
}
