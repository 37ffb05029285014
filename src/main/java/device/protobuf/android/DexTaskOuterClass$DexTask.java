package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code DexTask}
 */
public final class DexTaskOuterClass$DexTask extends GeneratedMessageLite<DexTaskOuterClass$DexTask, DexTaskBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<DexTaskOuterClass$DexTask> PARSER;
    static final DexTaskOuterClass$DexTask DEFAULT_INSTANCE;

    public static DexTaskBuilder newBuilder() {
        return (DexTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DexTaskOuterClass$DexTask();
            case NEW_BUILDER:
                return new DexTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DexTaskOuterClass$DexTask> parser = PARSER;
                if (parser == null) {
                    synchronized (DexTaskOuterClass$DexTask.class) {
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
        DexTaskOuterClass$DexTask defaultInstance = new DexTaskOuterClass$DexTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DexTaskOuterClass$DexTask.class, defaultInstance);
    }
}
