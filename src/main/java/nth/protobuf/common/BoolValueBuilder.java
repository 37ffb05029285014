/*
 * Builder for Types$BoolValue that sets a boolean value plus optional error and meta submessages;
 * each mutator calls copyOnWrite first, so messages already built from it stay unchanged.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BoolValueBuilder extends GeneratedMessageLite.Builder<Types$BoolValue, BoolValueBuilder> implements MessageLiteOrBuilder {
    public BoolValueBuilder() {
        super(Types$BoolValue.DEFAULT_INSTANCE);
    }

    /**
     * Returns this so calls can be chained, unlike setError and setMeta.
     */
    public final BoolValueBuilder setValue(boolean z) {
        copyOnWrite();
        ((Types$BoolValue) this.instance).value_ = z;
        return this;
    }

    /**
     * Reads the builder's current instance, so it reflects setValue calls made since the last
     * build.
     */
    public final boolean getValue() {
        return ((Types$BoolValue) this.instance).value_;
    }

    public final void setError(ErrorBuilder errorBuilder) {
        copyOnWrite();
        Types$BoolValue boolValue = (Types$BoolValue) this.instance;
        // The error is built at this call and stored; the getClass calls throw
        // NullPointerException on a null reference.
        ErrorOuterClass$Error error = (ErrorOuterClass$Error) errorBuilder.build();
        boolValue.getClass();
        error.getClass();
        boolValue.error_ = error;
    }

    public final void setMeta(MetaBuilder metaBuilder) {
        copyOnWrite();
        Types$BoolValue boolValue = (Types$BoolValue) this.instance;
        MetaOuterClass$Meta meta = (MetaOuterClass$Meta) metaBuilder.build();
        boolValue.getClass();
        meta.getClass();
        boolValue.meta_ = meta;
    }
}
