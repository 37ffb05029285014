/*
 * Fills a FloatValue message with a float plus optional error and meta sub-messages, each supplied
 * as a builder. Each setter calls copyOnWrite first, so messages already built from this builder
 * are left as they were.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FloatValueBuilder extends GeneratedMessageLite.Builder<Types$FloatValue, FloatValueBuilder> implements MessageLiteOrBuilder {
    public FloatValueBuilder() {
        super(Types$FloatValue.DEFAULT_INSTANCE);
    }

    /**
     * Returns void, as setMeta does, so only setValue can be chained.
     */
    public final void setError(ErrorBuilder errorBuilder) {
        copyOnWrite();
        Types$FloatValue message = (Types$FloatValue) this.instance;
        // errorBuilder is built now, and the result is stored; both the target and that result are
        // null-checked before assignment.
        ErrorOuterClass$Error error = (ErrorOuterClass$Error) errorBuilder.build();
        message.getClass();
        error.getClass();
        message.error_ = error;
    }

    public final void setMeta(MetaBuilder metaBuilder) {
        copyOnWrite();
        Types$FloatValue message = (Types$FloatValue) this.instance;
        MetaOuterClass$Meta meta = (MetaOuterClass$Meta) metaBuilder.build();
        message.getClass();
        meta.getClass();
        message.meta_ = meta;
    }

    public final FloatValueBuilder setValue(float value) {
        copyOnWrite();
        ((Types$FloatValue) this.instance).value_ = value;
        return this;
    }
}
