package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$ListStringValue;

public final class PackagesTaskOuterClass$PackagesTask extends GeneratedMessageLite<PackagesTaskOuterClass$PackagesTask, PackagesTaskBuilder> implements MessageLiteOrBuilder {
    public static final int PACKAGES_FIELD_NUMBER = 1;
    private Types$ListStringValue packages_;
    static final PackagesTaskOuterClass$PackagesTask DEFAULT_INSTANCE;
    private static volatile Parser<PackagesTaskOuterClass$PackagesTask> PARSER;

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PackagesTaskOuterClass$PackagesTask();
            case NEW_BUILDER:
                return new PackagesTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"packages_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PackagesTaskOuterClass$PackagesTask> parser = PARSER;
                if (parser == null) {
                    synchronized (PackagesTaskOuterClass$PackagesTask.class) {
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
        PackagesTaskOuterClass$PackagesTask defaultInstance = new PackagesTaskOuterClass$PackagesTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PackagesTaskOuterClass$PackagesTask.class, defaultInstance);
    }
}
