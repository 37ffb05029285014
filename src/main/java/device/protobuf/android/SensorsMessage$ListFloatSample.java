package device.protobuf.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.ArrayList;

import nth.protobuf.common.ErrorOuterClass$Error;
import nth.protobuf.common.MetaOuterClass$Meta;

/**
 *
 *             List of float sensor samples.
 *
 *
 * Protobuf type {@code ListFloatSample}
 */
public final class SensorsMessage$ListFloatSample extends GeneratedMessageLite<SensorsMessage$ListFloatSample, ListFloatSampleBuilder>
implements MessageLiteOrBuilder {
    static final SensorsMessage$ListFloatSample DEFAULT_INSTANCE;
    public static final int ERROR_FIELD_NUMBER = 3;
    public static final int META_FIELD_NUMBER = 2;
    private static volatile Parser<SensorsMessage$ListFloatSample> PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    private ErrorOuterClass$Error error_;
    private MetaOuterClass$Meta meta_;
    private Internal.ProtobufList<SensorsMessage$FloatSample> value_ = GeneratedMessageLite.emptyProtobufList();

    public static ListFloatSampleBuilder newBuilder() {
        return (ListFloatSampleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SensorsMessage$ListFloatSample();
            case NEW_BUILDER:
                return new ListFloatSampleBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"value_", SensorsMessage$FloatSample.class, "meta_", "error_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\t\u0003\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SensorsMessage$ListFloatSample> parser = PARSER;
                if (parser == null) {
                    synchronized (SensorsMessage$ListFloatSample.class) {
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
        SensorsMessage$ListFloatSample defaultInstance = new SensorsMessage$ListFloatSample();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SensorsMessage$ListFloatSample.class, defaultInstance);
    }

    public final void ensureValueIsMutable() {
        if (!this.value_.isModifiable()) {
            this.value_ = GeneratedMessageLite.mutableCopy(this.value_);
        }
    }

    public final void addAllValue(ArrayList<SensorsMessage$FloatSample> values) {
        ensureValueIsMutable();
        AbstractMessageLite.addAll(values, this.value_);
    }
}
