package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MetaOuterClass$Meta extends GeneratedMessageLite<MetaOuterClass$Meta, MetaBuilder> implements MessageLiteOrBuilder {
    public static final int MESSAGE_FIELD_NUMBER = 2;
    private static volatile Parser<MetaOuterClass$Meta> PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    static final MetaOuterClass$Meta DEFAULT_INSTANCE;
    int type_;
    private String message_ = "";

    static {
        MetaOuterClass$Meta metaOuterClass$Meta = new MetaOuterClass$Meta();
        DEFAULT_INSTANCE = metaOuterClass$Meta;
        GeneratedMessageLite.registerDefaultInstance(MetaOuterClass$Meta.class, metaOuterClass$Meta);
    }

    public static MetaBuilder newBuilder() {
        return (MetaBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object obj, Object obj2) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MetaOuterClass$Meta();
            case NEW_BUILDER:
                return new MetaBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208", new Object[]{"type_", "message_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MetaOuterClass$Meta> parser = PARSER;
                if (parser == null) {
                    synchronized (MetaOuterClass$Meta.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
