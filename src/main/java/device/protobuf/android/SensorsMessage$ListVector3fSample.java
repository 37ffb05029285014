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
 *             List of float[3] values.
 *
 *
 * Protobuf type {@code ListVector3fSample}
 */
public final class SensorsMessage$ListVector3fSample extends GeneratedMessageLite<SensorsMessage$ListVector3fSample, ListVector3fSampleBuilder>
implements MessageLiteOrBuilder {
    static final SensorsMessage$ListVector3fSample DEFAULT_INSTANCE;
    public static final int ERROR_FIELD_NUMBER = 3;
    public static final int META_FIELD_NUMBER = 2;
    private static volatile Parser<SensorsMessage$ListVector3fSample> PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    private ErrorOuterClass$Error error_;
    private MetaOuterClass$Meta meta_;
    private Internal.ProtobufList<SensorsMessage$Vector3fSample> value_ = GeneratedMessageLite.emptyProtobufList();

    public static ListVector3fSampleBuilder newBuilder() {
        return (ListVector3fSampleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SensorsMessage$ListVector3fSample();
            case NEW_BUILDER:
                return new ListVector3fSampleBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"value_", SensorsMessage$Vector3fSample.class, "meta_", "error_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\t\u0003\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SensorsMessage$ListVector3fSample> parser = PARSER;
                if (parser == null) {
                    synchronized (SensorsMessage$ListVector3fSample.class) {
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
        SensorsMessage$ListVector3fSample defaultInstance = new SensorsMessage$ListVector3fSample();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SensorsMessage$ListVector3fSample.class, defaultInstance);
    }

    public final void ensureValueIsMutable() {
        if (!this.value_.isModifiable()) {
            this.value_ = GeneratedMessageLite.mutableCopy(this.value_);
        }
    }

    public final void addAllValue(ArrayList<SensorsMessage$Vector3fSample> values) {
        ensureValueIsMutable();
        AbstractMessageLite.addAll(values, this.value_);
    }
}
