package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$Vector3f;

/**
 *
 *             Sample of float[3] sensors values.
 *
 *
 * Protobuf type {@code Vector3fSample}
 */
public final class SensorsMessage$Vector3fSample extends GeneratedMessageLite<SensorsMessage$Vector3fSample, Vector3fSampleBuilder>
implements MessageLiteOrBuilder {
    static final SensorsMessage$Vector3fSample DEFAULT_INSTANCE;
    public static final int NANOS_SINCE_BOOT_FIELD_NUMBER = 1;
    public static final int SAMPLE_FIELD_NUMBER = 2;
    private static volatile Parser<SensorsMessage$Vector3fSample> PARSER;
    long nanosSinceBoot_;
    Types$Vector3f sample_;

    public static Vector3fSampleBuilder newBuilder() {
        return (Vector3fSampleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SensorsMessage$Vector3fSample();
            case NEW_BUILDER:
                return new Vector3fSampleBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"nanosSinceBoot_", "sample_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SensorsMessage$Vector3fSample> parser = PARSER;
                if (parser == null) {
                    synchronized (SensorsMessage$Vector3fSample.class) {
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
        SensorsMessage$Vector3fSample defaultInstance = new SensorsMessage$Vector3fSample();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SensorsMessage$Vector3fSample.class, defaultInstance);
    }
}
