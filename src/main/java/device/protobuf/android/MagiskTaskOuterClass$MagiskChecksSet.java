package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MagiskTaskOuterClass$MagiskChecksSet extends GeneratedMessageLite<MagiskTaskOuterClass$MagiskChecksSet, MagiskChecksSetBuilder> implements MessageLiteOrBuilder {
    public static final int NATIVE_CHECKS_FIELD_NUMBER = 1;
    public static final int JAVA_CHECKS_FIELD_NUMBER = 2;
    MagiskTaskOuterClass$MagiskChecks nativeChecks_;
    MagiskTaskOuterClass$MagiskChecks javaChecks_;
    static final MagiskTaskOuterClass$MagiskChecksSet DEFAULT_INSTANCE;
    private static volatile Parser<MagiskTaskOuterClass$MagiskChecksSet> PARSER;

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MagiskTaskOuterClass$MagiskChecksSet();
            case NEW_BUILDER:
                return new MagiskChecksSetBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"nativeChecks_", "javaChecks_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MagiskTaskOuterClass$MagiskChecksSet> parser = PARSER;
                if (parser == null) {
                    synchronized (MagiskTaskOuterClass$MagiskChecksSet.class) {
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

    public static MagiskChecksSetBuilder newBuilder() {
        return (MagiskChecksSetBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        MagiskTaskOuterClass$MagiskChecksSet defaultInstance = new MagiskTaskOuterClass$MagiskChecksSet();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MagiskTaskOuterClass$MagiskChecksSet.class, defaultInstance);
    }
}
