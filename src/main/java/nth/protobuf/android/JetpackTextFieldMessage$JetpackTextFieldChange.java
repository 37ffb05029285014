package nth.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

public final class JetpackTextFieldMessage$JetpackTextFieldChange extends GeneratedMessageLite<JetpackTextFieldMessage$JetpackTextFieldChange, JetpackTextFieldChangeBuilder> implements MessageLiteOrBuilder {
    public static final int FIELD_ID_FIELD_NUMBER = 2;
    static final JetpackTextFieldMessage$JetpackTextFieldChange DEFAULT_INSTANCE;
    private static volatile Parser<JetpackTextFieldMessage$JetpackTextFieldChange> PARSER = null;
    public static final int REGISTER_MODE_FIELD_NUMBER = 5;
    public static final int REGISTER_TYPE_FIELD_NUMBER = 6;
    public static final int TEXT_AFTER_FIELD_NUMBER = 4;
    public static final int TEXT_BEFORE_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    Types$StringValue fieldId_;
    Types$Int32Value registerMode_;
    Types$Int32Value registerType_;
    Types$StringValue textAfter_;
    Types$StringValue textBefore_;
    Timestamp timestamp_;

    static {
        JetpackTextFieldMessage$JetpackTextFieldChange jetpackTextFieldMessage$JetpackTextFieldChange = new JetpackTextFieldMessage$JetpackTextFieldChange();
        DEFAULT_INSTANCE = jetpackTextFieldMessage$JetpackTextFieldChange;
        GeneratedMessageLite.registerDefaultInstance(JetpackTextFieldMessage$JetpackTextFieldChange.class, jetpackTextFieldMessage$JetpackTextFieldChange);
    }

    public static JetpackTextFieldChangeBuilder newBuilder() {
        return (JetpackTextFieldChangeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new JetpackTextFieldMessage$JetpackTextFieldChange();
            case NEW_BUILDER:
                return new JetpackTextFieldChangeBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"timestamp_", "fieldId_", "textBefore_", "textAfter_", "registerMode_", "registerType_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<JetpackTextFieldMessage$JetpackTextFieldChange> parser = PARSER;
                if (parser == null) {
                    synchronized (JetpackTextFieldMessage$JetpackTextFieldChange.class) {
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
}
