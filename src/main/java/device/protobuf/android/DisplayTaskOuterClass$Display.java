package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code Display}
 */
public final class DisplayTaskOuterClass$Display extends GeneratedMessageLite<DisplayTaskOuterClass$Display, DisplayBuilder> implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int VALID_FIELD_NUMBER = 3;
    public static final int IS_DEFAULT_FIELD_NUMBER = 4;
    public static final int STATE_FIELD_NUMBER = 5;
    public static final int WIDTH_FIELD_NUMBER = 6;
    public static final int HEIGHT_FIELD_NUMBER = 7;
    public static final int FLAG_PRESENTATION_FIELD_NUMBER = 8;
    public static final int FLAG_PRIVATE_FIELD_NUMBER = 9;
    public static final int FLAG_SECURE_FIELD_NUMBER = 10;
    public static final int FLAG_SUPPORTS_PROTECTED_BUFFERS_FIELD_NUMBER = 11;
    private static volatile Parser<DisplayTaskOuterClass$Display> PARSER;
    static final DisplayTaskOuterClass$Display DEFAULT_INSTANCE;
    Types$Int32Value id_;
    Types$StringValue name_;
    Types$BoolValue valid_;
    Types$BoolValue isDefault_;
    Types$Int32Value state_;
    Types$Int32Value width_;
    Types$Int32Value height_;
    Types$BoolValue flagPresentation_;
    Types$BoolValue flagPrivate_;
    Types$BoolValue flagSecure_;
    Types$BoolValue flagSupportsProtectedBuffers_;

    public static DisplayBuilder newBuilder() {
        return (DisplayBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DisplayTaskOuterClass$Display();
            case NEW_BUILDER:
                return new DisplayBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"id_", "name_", "valid_", "isDefault_", "state_", "width_", "height_", "flagPresentation_", "flagPrivate_", "flagSecure_", "flagSupportsProtectedBuffers_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t\t\t\n\t\u000b\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DisplayTaskOuterClass$Display> parser = PARSER;
                if (parser == null) {
                    synchronized (DisplayTaskOuterClass$Display.class) {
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
        DisplayTaskOuterClass$Display defaultInstance = new DisplayTaskOuterClass$Display();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DisplayTaskOuterClass$Display.class, defaultInstance);
    }
}
