package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$ListStringValue;
import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code LocationTask}
 */
public final class LocationTaskOuterClass$LocationTask extends GeneratedMessageLite<LocationTaskOuterClass$LocationTask, LocationTaskBuilder> implements MessageLiteOrBuilder {
    public static final int COARSE_LOCATION_PERMISSION_FIELD_NUMBER = 1;
    public static final int DISABLED_LOCATION_PROVIDERS_FIELD_NUMBER = 2;
    public static final int ENABLED_LOCATION_PROVIDERS_FIELD_NUMBER = 3;
    public static final int LOCATION_ENABLED_FIELD_NUMBER = 4;
    public static final int GPS_PROVIDER_ENABLED_FIELD_NUMBER = 5;
    public static final int GNSS_ANTENNA_FIELD_NUMBER = 6;
    public static final int NETWORK_PROVIDER_ENABLED_FIELD_NUMBER = 7;
    public static final int FINE_LOCATION_PERMISSION_FIELD_NUMBER = 8;
    public static final int GNSS_HARDWARE_MODEL_NAME_FIELD_NUMBER = 9;
    public static final int NETWORK_CACHED_LOCATION_FIELD_NUMBER = 10;
    public static final int GNSS_YEAR_OF_HARDWARE_FIELD_NUMBER = 11;
    public static final int GPS_CACHED_LOCATION_FIELD_NUMBER = 12;
    private static volatile Parser<LocationTaskOuterClass$LocationTask> PARSER;
    static final LocationTaskOuterClass$LocationTask DEFAULT_INSTANCE;
    Types$BoolValue coarseLocationPermission_;
    Types$ListStringValue disabledLocationProviders_;
    Types$ListStringValue enabledLocationProviders_;
    Types$BoolValue locationEnabled_;
    Types$BoolValue gpsProviderEnabled_;
    Types$BoolValue gnssAntenna_;
    Types$BoolValue networkProviderEnabled_;
    Types$BoolValue fineLocationPermission_;
    Types$StringValue gnssHardwareModelName_;
    LocationMessage$Location networkCachedLocation_;
    Types$Int32Value gnssYearOfHardware_;
    LocationMessage$Location gpsCachedLocation_;

    public static LocationTaskBuilder newBuilder() {
        return (LocationTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationTaskOuterClass$LocationTask();
            case NEW_BUILDER:
                return new LocationTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"coarseLocationPermission_", "disabledLocationProviders_", "enabledLocationProviders_", "locationEnabled_", "gpsProviderEnabled_", "gnssAntenna_", "networkProviderEnabled_", "fineLocationPermission_", "gnssHardwareModelName_", "networkCachedLocation_", "gnssYearOfHardware_", "gpsCachedLocation_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t\t\t\n\t\u000b\t\f\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationTaskOuterClass$LocationTask> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationTaskOuterClass$LocationTask.class) {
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
        LocationTaskOuterClass$LocationTask defaultInstance = new LocationTaskOuterClass$LocationTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LocationTaskOuterClass$LocationTask.class, defaultInstance);
    }
}
