package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$DoubleValue;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int64Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code Location}
 */
public final class LocationMessage$Location extends GeneratedMessageLite<LocationMessage$Location, LocationBuilder> implements MessageLiteOrBuilder {
    public static final int BEARING_ACCURACY_FIELD_NUMBER = 1;
    public static final int HORIZONTAL_ACCURACY_FIELD_NUMBER = 2;
    public static final int SPEED_FIELD_NUMBER = 3;
    public static final int SPEED_ACCURACY_FIELD_NUMBER = 4;
    public static final int VERTICAL_ACCURACY_FIELD_NUMBER = 5;
    public static final int LATITUDE_FIELD_NUMBER = 6;
    public static final int LONGITUDE_FIELD_NUMBER = 7;
    public static final int ALTITUDE_FIELD_NUMBER = 8;
    public static final int BEARING_FIELD_NUMBER = 9;
    public static final int MOCK_PROVIDER_FIELD_NUMBER = 10;
    public static final int PROVIDER_FIELD_NUMBER = 11;
    public static final int TIMESTAMP_FIELD_NUMBER = 12;
    private static volatile Parser<LocationMessage$Location> PARSER;
    static final LocationMessage$Location DEFAULT_INSTANCE;
    Types$FloatValue bearingAccuracy_;
    Types$FloatValue horizontalAccuracy_;
    Types$FloatValue speed_;
    Types$FloatValue speedAccuracy_;
    Types$FloatValue verticalAccuracy_;
    Types$DoubleValue latitude_;
    Types$DoubleValue longitude_;
    Types$DoubleValue altitude_;
    Types$FloatValue bearing_;
    Types$BoolValue mockProvider_;
    Types$StringValue provider_;
    Types$Int64Value timestamp_;

    public static LocationBuilder newBuilder() {
        return (LocationBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationMessage$Location();
            case NEW_BUILDER:
                return new LocationBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bearingAccuracy_", "horizontalAccuracy_", "speed_", "speedAccuracy_", "verticalAccuracy_", "latitude_", "longitude_", "altitude_", "bearing_", "mockProvider_", "provider_", "timestamp_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t\t\t\n\t\u000b\t\f\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationMessage$Location> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationMessage$Location.class) {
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
        LocationMessage$Location defaultInstance = new LocationMessage$Location();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LocationMessage$Location.class, defaultInstance);
    }
}
