package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code UuidTask}
 */
public final class UuidTaskOuterClass$UuidTask extends GeneratedMessageLite<UuidTaskOuterClass$UuidTask, UuidTaskBuilder> implements MessageLiteOrBuilder {
    public static final int SAVED_UUIDS_FIELD_NUMBER = 1;
    private static volatile Parser<UuidTaskOuterClass$UuidTask> PARSER;
    static final UuidTaskOuterClass$UuidTask DEFAULT_INSTANCE;
    UuidTaskOuterClass$SavedUuids savedUuids_;

    public static UuidTaskBuilder newBuilder() {
        return (UuidTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UuidTaskOuterClass$UuidTask();
            case NEW_BUILDER:
                return new UuidTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"savedUuids_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UuidTaskOuterClass$UuidTask> parser = PARSER;
                if (parser == null) {
                    synchronized (UuidTaskOuterClass$UuidTask.class) {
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
        UuidTaskOuterClass$UuidTask defaultInstance = new UuidTaskOuterClass$UuidTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UuidTaskOuterClass$UuidTask.class, defaultInstance);
    }
}
