package device.protobuf.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;

/**
 * Protobuf type {@code CommotionTask}
 */
public final class CommotionTaskOuterClass$CommotionTask extends GeneratedMessageLite<CommotionTaskOuterClass$CommotionTask, CommotionTaskBuilder> implements MessageLiteOrBuilder {
    public static final int ACCELEROMETER_FIELD_NUMBER = 1;
    public static final int GYROSCOPE_FIELD_NUMBER = 2;
    private static volatile Parser<CommotionTaskOuterClass$CommotionTask> PARSER;
    static final CommotionTaskOuterClass$CommotionTask DEFAULT_INSTANCE;
    Internal.ProtobufList<CommotionTaskOuterClass$IMUSample> accelerometer_ = GeneratedMessageLite.emptyProtobufList();
    Internal.ProtobufList<CommotionTaskOuterClass$IMUSample> gyroscope_ = GeneratedMessageLite.emptyProtobufList();

    public static CommotionTaskBuilder newBuilder() {
        return (CommotionTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void ensureAccelerometerIsMutable() {
        if (!this.accelerometer_.isModifiable()) {
            this.accelerometer_ = GeneratedMessageLite.mutableCopy(this.accelerometer_);
        }
    }

    public final void addAllAccelerometer(Iterable<? extends CommotionTaskOuterClass$IMUSample> values) {
        ensureAccelerometerIsMutable();
        AbstractMessageLite.addAll(values, this.accelerometer_);
    }

    public final void ensureGyroscopeIsMutable() {
        if (!this.gyroscope_.isModifiable()) {
            this.gyroscope_ = GeneratedMessageLite.mutableCopy(this.gyroscope_);
        }
    }

    public final void addAllGyroscope(Iterable<? extends CommotionTaskOuterClass$IMUSample> values) {
        ensureGyroscopeIsMutable();
        AbstractMessageLite.addAll(values, this.gyroscope_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommotionTaskOuterClass$CommotionTask();
            case NEW_BUILDER:
                return new CommotionTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"accelerometer_", CommotionTaskOuterClass$IMUSample.class, "gyroscope_", CommotionTaskOuterClass$IMUSample.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CommotionTaskOuterClass$CommotionTask> parser = PARSER;
                if (parser == null) {
                    synchronized (CommotionTaskOuterClass$CommotionTask.class) {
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
        CommotionTaskOuterClass$CommotionTask defaultInstance = new CommotionTaskOuterClass$CommotionTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CommotionTaskOuterClass$CommotionTask.class, defaultInstance);
    }
}
