package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code Class}
 */
public final class DexTaskOuterClass$Class extends GeneratedMessageLite<DexTaskOuterClass$Class, DexClassBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<DexTaskOuterClass$Class> PARSER;
    static final DexTaskOuterClass$Class DEFAULT_INSTANCE;

    public static DexClassBuilder newBuilder() {
        return (DexClassBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DexTaskOuterClass$Class();
            case NEW_BUILDER:
                return new DexClassBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DexTaskOuterClass$Class> parser = PARSER;
                if (parser == null) {
                    synchronized (DexTaskOuterClass$Class.class) {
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

    static {
        DexTaskOuterClass$Class defaultInstance = new DexTaskOuterClass$Class();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DexTaskOuterClass$Class.class, defaultInstance);
    }
}
