/*
 * Builder for Types$ListStringValue that appends strings to a repeated value list and attaches
 * optional error and meta submessages built from other builders.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ListStringValueBuilder extends GeneratedMessageLite.Builder<Types$ListStringValue, ListStringValueBuilder> implements MessageLiteOrBuilder {
    public ListStringValueBuilder() {
        super(Types$ListStringValue.DEFAULT_INSTANCE);
    }

    public final void addValue(String str) {
        copyOnWrite();
        Types$ListStringValue listStringValue = (Types$ListStringValue) this.instance;
        listStringValue.getClass();
        // A null string throws NullPointerException here, so nothing is appended.
        str.getClass();
        // Runs before add so the list can take the new element; a duplicate string is appended
        // again, not merged.
        listStringValue.ensureValueIsMutable();
        listStringValue.value_.add(str);
    }

    public final void setError(ErrorBuilder errorBuilder) {
        copyOnWrite();
        Types$ListStringValue listStringValue = (Types$ListStringValue) this.instance;
        // The error is built at this call, so later edits to errorBuilder are not seen by this
        // list message.
        ErrorOuterClass$Error error = (ErrorOuterClass$Error) errorBuilder.build();
        listStringValue.getClass();
        error.getClass();
        listStringValue.error_ = error;
    }

    public final void setMeta(MetaBuilder metaBuilder) {
        copyOnWrite();
        Types$ListStringValue listStringValue = (Types$ListStringValue) this.instance;
        // Same order as setError: build the meta now, null-check both references, then store it.
        MetaOuterClass$Meta meta = (MetaOuterClass$Meta) metaBuilder.build();
        listStringValue.getClass();
        meta.getClass();
        listStringValue.meta_ = meta;
    }
}
