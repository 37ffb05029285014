package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int64Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code DeviceTask}
 */
public final class DeviceTaskOuterClass$DeviceTask extends GeneratedMessageLite<DeviceTaskOuterClass$DeviceTask, DeviceTaskBuilder> implements MessageLiteOrBuilder {
    public static final int DEVICE_FIELD_NUMBER = 1;
    public static final int MODEL_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 3;
    public static final int BRAND_FIELD_NUMBER = 4;
    public static final int BOARD_FIELD_NUMBER = 5;
    public static final int PRODUCT_FIELD_NUMBER = 6;
    public static final int MANUFACTURER_FIELD_NUMBER = 7;
    public static final int RADIO_VERSION_FIELD_NUMBER = 8;
    public static final int BOOTLOADER_FIELD_NUMBER = 9;
    public static final int HARDWARE_FIELD_NUMBER = 10;
    public static final int TAGS_FIELD_NUMBER = 11;
    public static final int USER_FIELD_NUMBER = 12;
    public static final int BUILD_FINGERPRINT_FIELD_NUMBER = 13;
    public static final int ANDROID_ID_FIELD_NUMBER = 14;
    public static final int ID_FIELD_NUMBER = 15;
    public static final int HOST_FIELD_NUMBER = 16;
    public static final int HTTP_PROXY_FIELD_NUMBER = 17;
    public static final int UPTIME_MS_FIELD_NUMBER = 18;
    public static final int BUILD_TIME_MS_FIELD_NUMBER = 19;
    public static final int WIFI_ON_FIELD_NUMBER = 20;
    public static final int BT_ON_FIELD_NUMBER = 21;
    private static volatile Parser<DeviceTaskOuterClass$DeviceTask> PARSER;
    static final DeviceTaskOuterClass$DeviceTask DEFAULT_INSTANCE;
    Types$StringValue device_;
    Types$StringValue model_;
    Types$StringValue type_;
    Types$StringValue brand_;
    Types$StringValue board_;
    Types$StringValue product_;
    Types$StringValue manufacturer_;
    Types$StringValue radioVersion_;
    Types$StringValue bootloader_;
    Types$StringValue hardware_;
    Types$StringValue tags_;
    Types$StringValue user_;
    Types$StringValue buildFingerprint_;
    Types$StringValue androidId_;
    Types$StringValue id_;
    Types$StringValue host_;
    Types$StringValue httpProxy_;
    Types$Int64Value uptimeMs_;
    Types$Int64Value buildTimeMs_;
    Types$BoolValue wifiOn_;
    Types$BoolValue btOn_;

    public static DeviceTaskBuilder newBuilder() {
        return (DeviceTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceTaskOuterClass$DeviceTask();
            case NEW_BUILDER:
                return new DeviceTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"device_", "model_", "type_", "brand_", "board_", "product_", "manufacturer_", "radioVersion_", "bootloader_", "hardware_", "tags_", "user_", "buildFingerprint_", "androidId_", "id_", "host_", "httpProxy_", "uptimeMs_", "buildTimeMs_", "wifiOn_", "btOn_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0015\u0000\u0000\u0001\u0015\u0015\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t\t\t\n\t\u000b\t\f\t\r\t\u000e\t\u000f\t\u0010\t\u0011\t\u0012\t\u0013\t\u0014\t\u0015\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DeviceTaskOuterClass$DeviceTask> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceTaskOuterClass$DeviceTask.class) {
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
        DeviceTaskOuterClass$DeviceTask defaultInstance = new DeviceTaskOuterClass$DeviceTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DeviceTaskOuterClass$DeviceTask.class, defaultInstance);
    }
}
