package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code Field}
 */
public final class DexTaskOuterClass$Field extends GeneratedMessageLite<DexTaskOuterClass$Field, DexFieldBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<DexTaskOuterClass$Field> PARSER;
    static final DexTaskOuterClass$Field DEFAULT_INSTANCE;

    public static DexFieldBuilder newBuilder() {
        return (DexFieldBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DexTaskOuterClass$Field();
            case NEW_BUILDER:
                return new DexFieldBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DexTaskOuterClass$Field> parser = PARSER;
                if (parser == null) {
                    synchronized (DexTaskOuterClass$Field.class) {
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
        DexTaskOuterClass$Field defaultInstance = new DexTaskOuterClass$Field();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DexTaskOuterClass$Field.class, defaultInstance);
    }
}
