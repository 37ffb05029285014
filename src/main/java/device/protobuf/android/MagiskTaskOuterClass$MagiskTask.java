package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MagiskTaskOuterClass$MagiskTask extends GeneratedMessageLite<MagiskTaskOuterClass$MagiskTask, MagiskTaskBuilder> implements MessageLiteOrBuilder {
    public static final int SAME_PROCESS_FIELD_NUMBER = 1;
    public static final int ISOLATED_PROCESS_FIELD_NUMBER = 2;
    MagiskTaskOuterClass$MagiskChecksSet sameProcess_;
    private MagiskTaskOuterClass$MagiskChecksSet isolatedProcess_;
    static final MagiskTaskOuterClass$MagiskTask DEFAULT_INSTANCE;
    private static volatile Parser<MagiskTaskOuterClass$MagiskTask> PARSER;

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MagiskTaskOuterClass$MagiskTask();
            case NEW_BUILDER:
                return new MagiskTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"sameProcess_", "isolatedProcess_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MagiskTaskOuterClass$MagiskTask> parser = PARSER;
                if (parser == null) {
                    synchronized (MagiskTaskOuterClass$MagiskTask.class) {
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

    public static MagiskTaskBuilder newBuilder() {
        return (MagiskTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        MagiskTaskOuterClass$MagiskTask defaultInstance = new MagiskTaskOuterClass$MagiskTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MagiskTaskOuterClass$MagiskTask.class, defaultInstance);
    }
}
