package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Types$BoolValue extends GeneratedMessageLite<Types$BoolValue, BoolValueBuilder> implements MessageLiteOrBuilder {
    public static BoolValueBuilder newBuilder() {return (BoolValueBuilder) DEFAULT_INSTANCE.createBuilder();}
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final int META_FIELD_NUMBER = 2;
    public static final int ERROR_FIELD_NUMBER = 3;
    private static volatile Parser<Types$BoolValue> PARSER;
    static final Types$BoolValue DEFAULT_INSTANCE;
    static {DEFAULT_INSTANCE = new Types$BoolValue();
        GeneratedMessageLite.registerDefaultInstance(Types$BoolValue.class, DEFAULT_INSTANCE);
    }
    public Types$BoolValue() {
    }
    boolean value_;
    MetaOuterClass$Meta meta_;
    ErrorOuterClass$Error error_;
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            return new Types$BoolValue();
        case NEW_BUILDER:
            return new BoolValueBuilder();
        case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"value_", "meta_", "error_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002"
                    + "\t\u0003\t",
            objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
        Parser<Types$BoolValue> parser = PARSER;
            if(parser == null) {
                synchronized(Types$BoolValue.class) {
                parser = PARSER;
                    if(parser == null) {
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
