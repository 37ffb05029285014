package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code CpuX86Task}
 */
public final class CpuX86TaskOuterClass$CpuX86Task extends GeneratedMessageLite<CpuX86TaskOuterClass$CpuX86Task, CpuX86TaskBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<CpuX86TaskOuterClass$CpuX86Task> PARSER;
    static final CpuX86TaskOuterClass$CpuX86Task DEFAULT_INSTANCE;

    public static CpuX86TaskBuilder newBuilder() {
        return (CpuX86TaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code Features}
     */
    public static final class Features extends GeneratedMessageLite<Features, CpuX86FeaturesBuilder> implements MessageLiteOrBuilder {
        private static volatile Parser<Features> PARSER;
        static final Features DEFAULT_INSTANCE;

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Features();
                case NEW_BUILDER:
                    return new CpuX86FeaturesBuilder();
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
                return new CpuX86TaskOuterClass$CpuX86Task();
            case NEW_BUILDER:
                return new CpuX86TaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CpuX86TaskOuterClass$CpuX86Task> parser = PARSER;
                if (parser == null) {
                    synchronized (CpuX86TaskOuterClass$CpuX86Task.class) {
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
        CpuX86TaskOuterClass$CpuX86Task defaultInstance = new CpuX86TaskOuterClass$CpuX86Task();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CpuX86TaskOuterClass$CpuX86Task.class, defaultInstance);
    }
}
