package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import nth.protobuf.common.Types$Int32Value;

public final class AudioMessage$AudioMode extends GeneratedMessageLite<AudioMessage$AudioMode, AudioModeBuilder>
        implements MessageLiteOrBuilder {
    public static final int MODE_FIELD_NUMBER = 2;
    public static final int NATIVE_MODE_VALUE_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private static volatile Parser<AudioMessage$AudioMode> PARSER;
    int mode_;
    Types$Int32Value nativeModeValue_;
    Timestamp timestamp_;
    static final AudioMessage$AudioMode DEFAULT_INSTANCE;

    public static AudioModeBuilder newBuilder() {
        return (AudioModeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Parser instance;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AudioMessage$AudioMode();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_BUILDER:
                return new AudioModeBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = new Object[]{"timestamp_", "mode_", "nativeModeValue_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\f\u0003\t", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (AudioMessage$AudioMode.class) {
                        Parser parser3 = PARSER;
                        if (parser3 == null) {
                            instance = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = instance;
                        } else {
                            instance = parser3;
                        }
                    }
                    return instance;
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        AudioMessage$AudioMode audioMessage$AudioMode = new AudioMessage$AudioMode();
        DEFAULT_INSTANCE = audioMessage$AudioMode;
        GeneratedMessageLite.registerDefaultInstance(AudioMessage$AudioMode.class, audioMessage$AudioMode);
    }
}
