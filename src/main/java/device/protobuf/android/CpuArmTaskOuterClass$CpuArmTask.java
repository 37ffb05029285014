package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code CpuArmTask}
 */
public final class CpuArmTaskOuterClass$CpuArmTask extends GeneratedMessageLite<CpuArmTaskOuterClass$CpuArmTask, CpuArmTaskBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<CpuArmTaskOuterClass$CpuArmTask> PARSER;
    static final CpuArmTaskOuterClass$CpuArmTask DEFAULT_INSTANCE;

    public static CpuArmTaskBuilder newBuilder() {
        return (CpuArmTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code Features}
     */
    public static final class Features extends GeneratedMessageLite<Features, CpuArmFeaturesBuilder> implements MessageLiteOrBuilder {
        private static volatile Parser<Features> PARSER;
        static final Features DEFAULT_INSTANCE;

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Features();
                case NEW_BUILDER:
                    return new CpuArmFeaturesBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Features> parser = PARSER;
                    if (parser == null) {
                        synchronized (Features.class) {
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
            Features defaultInstance = new Features();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Features.class, defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CpuArmTaskOuterClass$CpuArmTask();
            case NEW_BUILDER:
                return new CpuArmTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CpuArmTaskOuterClass$CpuArmTask> parser = PARSER;
                if (parser == null) {
                    synchronized (CpuArmTaskOuterClass$CpuArmTask.class) {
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
        CpuArmTaskOuterClass$CpuArmTask defaultInstance = new CpuArmTaskOuterClass$CpuArmTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CpuArmTaskOuterClass$CpuArmTask.class, defaultInstance);
    }
}
