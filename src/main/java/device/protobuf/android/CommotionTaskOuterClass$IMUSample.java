package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import com.google.protobuf.Timestamp;
import nth.protobuf.common.Types$Vector3f;

/**
 * Protobuf type {@code IMUSample}
 */
public final class CommotionTaskOuterClass$IMUSample extends GeneratedMessageLite<CommotionTaskOuterClass$IMUSample, ImuSampleBuilder> implements MessageLiteOrBuilder {
    public static final int SAMPLE_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int RECEIVED_AT_FIELD_NUMBER = 3;
    private static volatile Parser<CommotionTaskOuterClass$IMUSample> PARSER;
    static final CommotionTaskOuterClass$IMUSample DEFAULT_INSTANCE;
    Types$Vector3f sample_;
    Timestamp timestamp_;
    Timestamp receivedAt_;
    int bitField0_;

    public static ImuSampleBuilder newBuilder() {
        return (ImuSampleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommotionTaskOuterClass$IMUSample();
            case NEW_BUILDER:
                return new ImuSampleBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"sample_", "timestamp_", "receivedAt_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CommotionTaskOuterClass$IMUSample> parser = PARSER;
                if (parser == null) {
                    synchronized (CommotionTaskOuterClass$IMUSample.class) {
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
        CommotionTaskOuterClass$IMUSample defaultInstance = new CommotionTaskOuterClass$IMUSample();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CommotionTaskOuterClass$IMUSample.class, defaultInstance);
    }
}
