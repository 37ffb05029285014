package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Types$ListUInt32Value extends GeneratedMessageLite<Types$ListUInt32Value, ListUInt32ValueBuilder>
        implements MessageLiteOrBuilder {
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final int META_FIELD_NUMBER = 2;
    public static final int ERROR_FIELD_NUMBER = 3;
    private static volatile Parser<Types$ListUInt32Value> PARSER;
    static final Types$ListUInt32Value DEFAULT_INSTANCE;
    private int valueMemoizedSerializedSize;
    private Internal.IntList value_;
    private MetaOuterClass$Meta meta_;
    private ErrorOuterClass$Error error_;
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
        return new Types$ListUInt32Value();
        case NEW_BUILDER:
        return new ListUInt32ValueBuilder();
        case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"value_", "meta_", "error_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001"
                    + "\u0000\u0001+\u0002\t\u0003\t",
            objects);
        case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
        case GET_PARSER:
        Parser<Types$ListUInt32Value> parser = PARSER;
            if(parser == null) {
                synchronized(Types$ListUInt32Value.class) {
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

    public Types$ListUInt32Value() {
        this.valueMemoizedSerializedSize = -1;
        this.value_ = GeneratedMessageLite.emptyIntList();
    }
    
    static {DEFAULT_INSTANCE = new Types$ListUInt32Value();
        GeneratedMessageLite.registerDefaultInstance(Types$ListUInt32Value.class, DEFAULT_INSTANCE);
    }
}
