package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code BehavResponse}
 */
public final class BehavResponseOuterClass$BehavResponse extends GeneratedMessageLite<BehavResponseOuterClass$BehavResponse, BehavResponseBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<BehavResponseOuterClass$BehavResponse> PARSER;
    static final BehavResponseOuterClass$BehavResponse DEFAULT_INSTANCE;

    public static BehavResponseBuilder newBuilder() {
        return (BehavResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BehavResponseOuterClass$BehavResponse();
            case NEW_BUILDER:
                return new BehavResponseBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BehavResponseOuterClass$BehavResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (BehavResponseOuterClass$BehavResponse.class) {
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
        BehavResponseOuterClass$BehavResponse defaultInstance = new BehavResponseOuterClass$BehavResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BehavResponseOuterClass$BehavResponse.class, defaultInstance);
    }
}
