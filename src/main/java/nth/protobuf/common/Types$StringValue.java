package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Types$StringValue extends GeneratedMessageLite<Types$StringValue, StringValueBuilder> implements MessageLiteOrBuilder {
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final int META_FIELD_NUMBER = 2;
    public static final int ERROR_FIELD_NUMBER = 3;
    private static volatile Parser<Types$StringValue> PARSER;

    static final Types$StringValue DEFAULT_INSTANCE;
    static {DEFAULT_INSTANCE = new Types$StringValue();
        GeneratedMessageLite.registerDefaultInstance(Types$StringValue.class, DEFAULT_INSTANCE);
    }
    public Types$StringValue() {
        this.value_ = "";
    }
    String value_;
    MetaOuterClass$Meta meta_;
    ErrorOuterClass$Error error_;
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            return new Types$StringValue();
        case NEW_BUILDER:
            return new StringValueBuilder();
        case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"value_", "meta_", "error_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"
                    + "\t\u0003\t",
            objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
        Parser<Types$StringValue> parser = PARSER;
            if(parser == null) {
                synchronized(Types$StringValue.class) {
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
    
    public final String getValue() {
        return this.value_;
    }
    
    public static Types$StringValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    public static StringValueBuilder newBuilder() {
        return (StringValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
