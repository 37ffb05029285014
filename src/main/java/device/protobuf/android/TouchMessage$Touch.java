package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$Int64Value;

/**
 * Protobuf type {@code Touch}
 */
public final class TouchMessage$Touch extends GeneratedMessageLite<TouchMessage$Touch, TouchBuilder> implements MessageLiteOrBuilder {
    public static final int EVENT_TIMESTAMP_FIELD_NUMBER = 1;
    public static final int ACTION_FIELD_NUMBER = 2;
    public static final int POINTER_COUNT_FIELD_NUMBER = 3;
    public static final int PRESSURE_FIELD_NUMBER = 4;
    public static final int POSITION_FIELD_NUMBER = 5;
    public static final int SOURCE_FIELD_NUMBER = 6;
    public static final int DEVICE_ID_FIELD_NUMBER = 7;
    public static final int DOWN_TIMESTAMP_FIELD_NUMBER = 8;
    public static final int FLAGS_FIELD_NUMBER = 9;
    public static final int HISTORY_SIZE_FIELD_NUMBER = 10;
    public static final int ORIENTATION_FIELD_NUMBER = 11;
    public static final int TOOL_MAJOR_FIELD_NUMBER = 12;
    public static final int TOOL_MINOR_FIELD_NUMBER = 13;
    public static final int TOOL_TYPE_FIELD_NUMBER = 14;
    public static final int X_PRECISION_FIELD_NUMBER = 15;
    public static final int Y_PRECISION_FIELD_NUMBER = 16;
    public static final int BUTTON_STATE_FIELD_NUMBER = 17;
    public static final int SIZE_FIELD_NUMBER = 18;
    public static final int TIMESTAMP_FIELD_NUMBER = 19;
    public static final int DOWN_WALL_TIME_FIELD_NUMBER = 20;
    public static final int GESTURE_CLASSIFICATION_FIELD_NUMBER = 21;
    private static volatile Parser<TouchMessage$Touch> PARSER;
    static final TouchMessage$Touch DEFAULT_INSTANCE;
    Timestamp eventTimestamp_;
    Types$Int32Value action_;
    Types$Int32Value pointerCount_;
    Types$FloatValue pressure_;
    TouchMessage$Position position_;
    Types$Int32Value source_;
    Types$Int32Value deviceId_;
    Types$Int64Value downTimestamp_;
    Types$Int32Value flags_;
    Types$Int32Value historySize_;
    Types$FloatValue orientation_;
    Types$FloatValue toolMajor_;
    Types$FloatValue toolMinor_;
    Types$Int32Value toolType_;
    Types$FloatValue xPrecision_;
    Types$FloatValue yPrecision_;
    Types$Int32Value buttonState_;
    Types$FloatValue size_;
    Timestamp timestamp_;
    Timestamp downWallTime_;
    Types$Int32Value gestureClassification_;

    public static TouchBuilder newBuilder() {
        return (TouchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TouchMessage$Touch();
            case NEW_BUILDER:
                return new TouchBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"eventTimestamp_", "action_", "pointerCount_", "pressure_", "position_", "source_", "deviceId_", "downTimestamp_", "flags_", "historySize_", "orientation_", "toolMajor_", "toolMinor_", "toolType_", "xPrecision_", "yPrecision_", "buttonState_", "size_", "timestamp_", "downWallTime_", "gestureClassification_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0015\u0000\u0000\u0001\u0015\u0015\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t\t\t\n\t\u000b\t\f\t\r\t\u000e\t\u000f\t\u0010\t\u0011\t\u0012\t\u0013\t\u0014\t\u0015\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TouchMessage$Touch> parser = PARSER;
                if (parser == null) {
                    synchronized (TouchMessage$Touch.class) {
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
        TouchMessage$Touch defaultInstance = new TouchMessage$Touch();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TouchMessage$Touch.class, defaultInstance);
    }
}
