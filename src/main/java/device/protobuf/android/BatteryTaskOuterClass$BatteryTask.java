package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code BatteryTask}
 */
public final class BatteryTaskOuterClass$BatteryTask extends GeneratedMessageLite<BatteryTaskOuterClass$BatteryTask, BatteryTaskBuilder> implements MessageLiteOrBuilder {
    public static final int BATTERY_HEALTH_FIELD_NUMBER = 1;
    public static final int CHARGING_STATE_FIELD_NUMBER = 2;
    public static final int EXTRA_PLUGGED_FIELD_NUMBER = 3;
    public static final int EXTRA_SCALE_LEVEL_FIELD_NUMBER = 4;
    public static final int EXTRA_STATUS_FIELD_NUMBER = 5;
    public static final int EXTRA_TEMPERATURE_FIELD_NUMBER = 6;
    public static final int EXTRA_VOLTAGE_FIELD_NUMBER = 7;
    public static final int EXTRA_HEALTH_FIELD_NUMBER = 8;
    public static final int EXTRA_LEVEL_FIELD_NUMBER = 9;
    public static final int EXTRA_TECHNOLOGY_FIELD_NUMBER = 10;
    public static final int PLUGGED_FIELD_NUMBER = 11;
    public static final int EXTRA_PRESENT_FIELD_NUMBER = 12;
    public static final int LEVEL_FIELD_NUMBER = 13;
    private static volatile Parser<BatteryTaskOuterClass$BatteryTask> PARSER;
    static final BatteryTaskOuterClass$BatteryTask DEFAULT_INSTANCE;
    Types$StringValue batteryHealth_;
    Types$StringValue chargingState_;
    Types$Int32Value extraPlugged_;
    Types$Int32Value extraScaleLevel_;
    Types$Int32Value extraStatus_;
    Types$Int32Value extraTemperature_;
    Types$Int32Value extraVoltage_;
    Types$Int32Value extraHealth_;
    Types$Int32Value extraLevel_;
    Types$StringValue extraTechnology_;
    Types$StringValue plugged_;
    Types$BoolValue extraPresent_;
    Types$FloatValue level_;

    public static BatteryTaskBuilder newBuilder() {
        return (BatteryTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BatteryTaskOuterClass$BatteryTask();
            case NEW_BUILDER:
                return new BatteryTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"batteryHealth_", "chargingState_", "extraPlugged_", "extraScaleLevel_", "extraStatus_", "extraTemperature_", "extraVoltage_", "extraHealth_", "extraLevel_", "extraTechnology_", "plugged_", "extraPresent_", "level_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t\t\t\n\t\u000b\t\f\t\r\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BatteryTaskOuterClass$BatteryTask> parser = PARSER;
                if (parser == null) {
                    synchronized (BatteryTaskOuterClass$BatteryTask.class) {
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
        BatteryTaskOuterClass$BatteryTask defaultInstance = new BatteryTaskOuterClass$BatteryTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BatteryTaskOuterClass$BatteryTask.class, defaultInstance);
    }
}
