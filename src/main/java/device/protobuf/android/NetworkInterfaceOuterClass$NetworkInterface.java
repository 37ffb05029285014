package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$StringValue;

public final class NetworkInterfaceOuterClass$NetworkInterface extends GeneratedMessageLite<NetworkInterfaceOuterClass$NetworkInterface, NetworkInterfaceBuilder> implements MessageLiteOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int IS_UP_FIELD_NUMBER = 2;
    public static final int IS_VIRTUAL_FIELD_NUMBER = 3;
    public static final int IS_POINT_TO_POINT_FIELD_NUMBER = 4;
    Types$StringValue name_;
    Types$BoolValue isUp_;
    Types$BoolValue isVirtual_;
    Types$BoolValue isPointToPoint_;
    static final NetworkInterfaceOuterClass$NetworkInterface DEFAULT_INSTANCE;
    private static volatile Parser<NetworkInterfaceOuterClass$NetworkInterface> PARSER;

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NetworkInterfaceOuterClass$NetworkInterface();
            case NEW_BUILDER:
                return new NetworkInterfaceBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"name_", "isUp_", "isVirtual_", "isPointToPoint_"};
                String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NetworkInterfaceOuterClass$NetworkInterface> parser = PARSER;
                if (parser == null) {
                    synchronized (NetworkInterfaceOuterClass$NetworkInterface.class) {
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

    public static NetworkInterfaceBuilder newBuilder() {
        return (NetworkInterfaceBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        NetworkInterfaceOuterClass$NetworkInterface defaultInstance = new NetworkInterfaceOuterClass$NetworkInterface();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NetworkInterfaceOuterClass$NetworkInterface.class, defaultInstance);
    }
}
