package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 *
 *             Sample of a single float sensor value.
 *
 *
 * Protobuf type {@code FloatSample}
 */
public final class SensorsMessage$FloatSample extends GeneratedMessageLite<SensorsMessage$FloatSample, FloatSampleBuilder>
implements MessageLiteOrBuilder {
    static final SensorsMessage$FloatSample DEFAULT_INSTANCE;
    public static final int NANOS_SINCE_BOOT_FIELD_NUMBER = 1;
    public static final int SAMPLE_FIELD_NUMBER = 2;
    private static volatile Parser<SensorsMessage$FloatSample> PARSER;
    long nanosSinceBoot_;
    float sample_;

    public static FloatSampleBuilder newBuilder() {
        return (FloatSampleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SensorsMessage$FloatSample();
            case NEW_BUILDER:
                return new FloatSampleBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"nanosSinceBoot_", "sample_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0001", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SensorsMessage$FloatSample> parser = PARSER;
                if (parser == null) {
                    synchronized (SensorsMessage$FloatSample.class) {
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
        SensorsMessage$FloatSample defaultInstance = new SensorsMessage$FloatSample();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SensorsMessage$FloatSample.class, defaultInstance);
    }
}
