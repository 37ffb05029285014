package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;

/**
 * Protobuf type {@code UnknownSourceTask}
 */
public final class UnknownSourceTaskOuterClass$UnknownSourceTask extends GeneratedMessageLite<UnknownSourceTaskOuterClass$UnknownSourceTask, UnknownSourceTaskBuilder> implements MessageLiteOrBuilder {
    public static final int UNKNOWN_SOURCE_SWITCH_FIELD_NUMBER = 1;
    private static volatile Parser<UnknownSourceTaskOuterClass$UnknownSourceTask> PARSER;
    static final UnknownSourceTaskOuterClass$UnknownSourceTask DEFAULT_INSTANCE;
    Types$BoolValue unknownSourceSwitch_;

    public static UnknownSourceTaskBuilder newBuilder() {
        return (UnknownSourceTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnknownSourceTaskOuterClass$UnknownSourceTask();
            case NEW_BUILDER:
                return new UnknownSourceTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"unknownSourceSwitch_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnknownSourceTaskOuterClass$UnknownSourceTask> parser = PARSER;
                if (parser == null) {
                    synchronized (UnknownSourceTaskOuterClass$UnknownSourceTask.class) {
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
        UnknownSourceTaskOuterClass$UnknownSourceTask defaultInstance = new UnknownSourceTaskOuterClass$UnknownSourceTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnknownSourceTaskOuterClass$UnknownSourceTask.class, defaultInstance);
    }
}
