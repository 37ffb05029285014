package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code DeviceVersionTask}
 */
public final class DeviceVersionTaskOuterClass$DeviceVersionTask extends GeneratedMessageLite<DeviceVersionTaskOuterClass$DeviceVersionTask, DeviceVersionTaskBuilder> implements MessageLiteOrBuilder {
    public static final int RELEASE_FIELD_NUMBER = 1;
    public static final int INCREMENTAL_FIELD_NUMBER = 2;
    public static final int BASE_OS_FIELD_NUMBER = 3;
    public static final int PREVIEW_SDK_INT_FIELD_NUMBER = 4;
    public static final int RELEASE_OR_CODENAME_FIELD_NUMBER = 5;
    public static final int SDK_VERSION_FIELD_NUMBER = 6;
    public static final int CODENAME_FIELD_NUMBER = 7;
    public static final int SECURITY_PATCH_FIELD_NUMBER = 8;
    private static volatile Parser<DeviceVersionTaskOuterClass$DeviceVersionTask> PARSER;
    static final DeviceVersionTaskOuterClass$DeviceVersionTask DEFAULT_INSTANCE;
    Types$StringValue release_;
    Types$StringValue incremental_;
    Types$StringValue baseOs_;
    Types$Int32Value previewSdkInt_;
    Types$StringValue releaseOrCodename_;
    Types$Int32Value sdkVersion_;
    Types$StringValue codename_;
    Types$StringValue securityPatch_;

    public static DeviceVersionTaskBuilder newBuilder() {
        return (DeviceVersionTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceVersionTaskOuterClass$DeviceVersionTask();
            case NEW_BUILDER:
                return new DeviceVersionTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"release_", "incremental_", "baseOs_", "previewSdkInt_", "releaseOrCodename_", "sdkVersion_", "codename_", "securityPatch_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0008\u0000\u0000\u0001\u0008\u0008\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DeviceVersionTaskOuterClass$DeviceVersionTask> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceVersionTaskOuterClass$DeviceVersionTask.class) {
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
        DeviceVersionTaskOuterClass$DeviceVersionTask defaultInstance = new DeviceVersionTaskOuterClass$DeviceVersionTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DeviceVersionTaskOuterClass$DeviceVersionTask.class, defaultInstance);
    }
}
