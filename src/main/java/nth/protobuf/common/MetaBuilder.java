/*
 * Builder for MetaOuterClass$Meta that only sets its type, storing the MetaType's number after
 * copyOnWrite.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetaBuilder extends GeneratedMessageLite.Builder<MetaOuterClass$Meta, MetaBuilder> implements MessageLiteOrBuilder {
    public MetaBuilder() {
        super(MetaOuterClass$Meta.DEFAULT_INSTANCE);
    }

    public final void setType(MetaType metaType) {
        copyOnWrite();
        MetaOuterClass$Meta metaOuterClass$Meta = (MetaOuterClass$Meta) this.instance;
        metaOuterClass$Meta.getClass();
        // A null metaType throws NullPointerException through getNumber, leaving the stored type
        // unchanged.
        metaOuterClass$Meta.type_ = metaType.getNumber();
    }
}
