package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;

public final class MagiskTaskOuterClass$MagiskChecks extends GeneratedMessageLite<MagiskTaskOuterClass$MagiskChecks, MagiskChecksBuilder> implements MessageLiteOrBuilder {
    public static final int MAGISK_COMMAND_FOUND_FIELD_NUMBER = 1;
    public static final int MAGISK_COMMAND_FOUND_USING_WHICH_FIELD_NUMBER = 2;
    public static final int MAGISK_IN_MOUNTS_FOUND_FIELD_NUMBER = 3;
    public static final int TRACER_PID_FIELD_NUMBER = 4;
    public static final int KSU_IN_MOUNTS_FOUND_FIELD_NUMBER = 5;
    Types$BoolValue magiskCommandFound_;
    Types$BoolValue magiskCommandFoundUsingWhich_;
    Types$BoolValue magiskInMountsFound_;
    Types$Int32Value tracerPid_;
    Types$BoolValue ksuInMountsFound_;
    static final MagiskTaskOuterClass$MagiskChecks DEFAULT_INSTANCE;
    private static volatile Parser<MagiskTaskOuterClass$MagiskChecks> PARSER;

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MagiskTaskOuterClass$MagiskChecks();
            case NEW_BUILDER:
                return new MagiskChecksBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"magiskCommandFound_", "magiskCommandFoundUsingWhich_", "magiskInMountsFound_", "tracerPid_", "ksuInMountsFound_"};
                String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MagiskTaskOuterClass$MagiskChecks> parser = PARSER;
                if (parser == null) {
                    synchronized (MagiskTaskOuterClass$MagiskChecks.class) {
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

    public static MagiskChecksBuilder newBuilder() {
        return (MagiskChecksBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        MagiskTaskOuterClass$MagiskChecks defaultInstance = new MagiskTaskOuterClass$MagiskChecks();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MagiskTaskOuterClass$MagiskChecks.class, defaultInstance);
    }
}
