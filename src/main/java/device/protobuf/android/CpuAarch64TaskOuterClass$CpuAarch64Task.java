package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code CpuAarch64Task}
 */
public final class CpuAarch64TaskOuterClass$CpuAarch64Task extends GeneratedMessageLite<CpuAarch64TaskOuterClass$CpuAarch64Task, CpuAarch64TaskBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<CpuAarch64TaskOuterClass$CpuAarch64Task> PARSER;
    static final CpuAarch64TaskOuterClass$CpuAarch64Task DEFAULT_INSTANCE;

    public static CpuAarch64TaskBuilder newBuilder() {
        return (CpuAarch64TaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code Features}
     */
    public static final class Features extends GeneratedMessageLite<Features, CpuAarch64FeaturesBuilder> implements MessageLiteOrBuilder {
        private static volatile Parser<Features> PARSER;
        static final Features DEFAULT_INSTANCE;

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Features();
                case NEW_BUILDER:
                    return new CpuAarch64FeaturesBuilder();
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
                return new CpuAarch64TaskOuterClass$CpuAarch64Task();
            case NEW_BUILDER:
                return new CpuAarch64TaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CpuAarch64TaskOuterClass$CpuAarch64Task> parser = PARSER;
                if (parser == null) {
                    synchronized (CpuAarch64TaskOuterClass$CpuAarch64Task.class) {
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
        CpuAarch64TaskOuterClass$CpuAarch64Task defaultInstance = new CpuAarch64TaskOuterClass$CpuAarch64Task();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CpuAarch64TaskOuterClass$CpuAarch64Task.class, defaultInstance);
    }
}
