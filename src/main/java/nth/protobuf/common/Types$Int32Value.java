package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Types$Int32Value extends GeneratedMessageLite<Types$Int32Value, Int32ValueBuilder> implements MessageLiteOrBuilder {
    public static Int32ValueBuilder newBuilder() {return (Int32ValueBuilder) DEFAULT_INSTANCE.createBuilder();}
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final int META_FIELD_NUMBER = 2;
    public static final int ERROR_FIELD_NUMBER = 3;
    private static volatile Parser<Types$Int32Value> PARSER;
    static final Types$Int32Value DEFAULT_INSTANCE;
    int value_;
    MetaOuterClass$Meta meta_;
    ErrorOuterClass$Error error_;
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
        return new Types$Int32Value();
        case NEW_BUILDER:
        return new Int32ValueBuilder();
        case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"value_", "meta_", "error_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002"
                    + "\t\u0003\t",
            objects);
        case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
        case GET_PARSER:
        Parser<Types$Int32Value> parser = PARSER;
            if(parser == null) {
                synchronized(Types$Int32Value.class) {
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

    public Types$Int32Value() {
    }
    
    static {DEFAULT_INSTANCE = new Types$Int32Value();
        GeneratedMessageLite.registerDefaultInstance(Types$Int32Value.class, DEFAULT_INSTANCE);
    }
}
