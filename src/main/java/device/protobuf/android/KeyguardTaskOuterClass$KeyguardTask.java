package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;

/**
 * Protobuf type {@code KeyguardTask}
 */
public final class KeyguardTaskOuterClass$KeyguardTask extends GeneratedMessageLite<KeyguardTaskOuterClass$KeyguardTask, KeyguardTaskBuilder> implements MessageLiteOrBuilder {
    public static final int DEVICE_LOCKED_FIELD_NUMBER = 1;
    public static final int DEVICE_SECURE_FIELD_NUMBER = 2;
    public static final int KEYGUARD_LOCKED_FIELD_NUMBER = 3;
    public static final int KEYGUARD_SECURE_FIELD_NUMBER = 4;
    private static volatile Parser<KeyguardTaskOuterClass$KeyguardTask> PARSER;
    static final KeyguardTaskOuterClass$KeyguardTask DEFAULT_INSTANCE;
    Types$BoolValue deviceLocked_;
    Types$BoolValue deviceSecure_;
    Types$BoolValue keyguardLocked_;
    Types$BoolValue keyguardSecure_;

    public static KeyguardTaskBuilder newBuilder() {
        return (KeyguardTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyguardTaskOuterClass$KeyguardTask();
            case NEW_BUILDER:
                return new KeyguardTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"deviceLocked_", "deviceSecure_", "keyguardLocked_", "keyguardSecure_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<KeyguardTaskOuterClass$KeyguardTask> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyguardTaskOuterClass$KeyguardTask.class) {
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
        KeyguardTaskOuterClass$KeyguardTask defaultInstance = new KeyguardTaskOuterClass$KeyguardTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(KeyguardTaskOuterClass$KeyguardTask.class, defaultInstance);
    }
}
