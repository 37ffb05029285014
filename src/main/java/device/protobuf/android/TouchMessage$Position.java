package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import nth.protobuf.common.Types$FloatValue;

/**
 * Protobuf type {@code Position}
 */
public final class TouchMessage$Position extends GeneratedMessageLite<TouchMessage$Position, PositionBuilder> implements MessageLiteOrBuilder {
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    private static volatile Parser<TouchMessage$Position> PARSER;
    static final TouchMessage$Position DEFAULT_INSTANCE;
    Types$FloatValue x_;
    Types$FloatValue y_;

    public static PositionBuilder newBuilder() {
        return (PositionBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TouchMessage$Position();
            case NEW_BUILDER:
                return new PositionBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"x_", "y_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TouchMessage$Position> parser = PARSER;
                if (parser == null) {
                    synchronized (TouchMessage$Position.class) {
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
        TouchMessage$Position defaultInstance = new TouchMessage$Position();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TouchMessage$Position.class, defaultInstance);
    }
}
