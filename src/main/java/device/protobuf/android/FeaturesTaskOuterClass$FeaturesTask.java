package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code FeaturesTask}
 */
public final class FeaturesTaskOuterClass$FeaturesTask extends GeneratedMessageLite<FeaturesTaskOuterClass$FeaturesTask, FeaturesTaskBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<FeaturesTaskOuterClass$FeaturesTask> PARSER;
    static final FeaturesTaskOuterClass$FeaturesTask DEFAULT_INSTANCE;

    public static FeaturesTaskBuilder newBuilder() {
        return (FeaturesTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FeaturesTaskOuterClass$FeaturesTask();
            case NEW_BUILDER:
                return new FeaturesTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FeaturesTaskOuterClass$FeaturesTask> parser = PARSER;
                if (parser == null) {
                    synchronized (FeaturesTaskOuterClass$FeaturesTask.class) {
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
        FeaturesTaskOuterClass$FeaturesTask defaultInstance = new FeaturesTaskOuterClass$FeaturesTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FeaturesTaskOuterClass$FeaturesTask.class, defaultInstance);
    }
}
