package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Types$UInt32Value extends GeneratedMessageLite<Types$UInt32Value, UInt32ValueBuilder> implements MessageLiteOrBuilder {
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final int META_FIELD_NUMBER = 2;
    public static final int ERROR_FIELD_NUMBER = 3;
    private static volatile Parser<Types$UInt32Value> PARSER;
    static final Types$UInt32Value DEFAULT_INSTANCE;
    private int value_;
    private MetaOuterClass$Meta meta_;
    private ErrorOuterClass$Error error_;
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
        return new Types$UInt32Value();
        case NEW_BUILDER:
        return new UInt32ValueBuilder();
        case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"value_", "meta_", "error_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000B\u0002"
                    + "\t\u0003\t",
            objects);
        case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
        case GET_PARSER:
        Parser<Types$UInt32Value> parser = PARSER;
            if(parser == null) {
                synchronized(Types$UInt32Value.class) {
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

    public Types$UInt32Value() {
    }
    
    static {DEFAULT_INSTANCE = new Types$UInt32Value();
        GeneratedMessageLite.registerDefaultInstance(Types$UInt32Value.class, DEFAULT_INSTANCE);
    }
}
