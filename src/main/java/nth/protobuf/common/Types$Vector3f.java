package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Types$Vector3f extends GeneratedMessageLite<Types$Vector3f, Vector3fBuilder> implements MessageLiteOrBuilder {
    public static Vector3fBuilder newBuilder() {return (Vector3fBuilder) DEFAULT_INSTANCE.createBuilder();}
    private static volatile Parser<Types$Vector3f> PARSER;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    public static final int Z_FIELD_NUMBER = 3;
    static final Types$Vector3f DEFAULT_INSTANCE;
    float x_;
    float y_;
    float z_;
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
        return new Types$Vector3f();
        case NEW_BUILDER:
        return new Vector3fBuilder();
        case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"x_", "y_", "z_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000"
                    + "\u0000\u0001\u0001\u0002\u0001\u0003\u0001",
            objects);
        case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
        case GET_PARSER:
        Parser<Types$Vector3f> parser = PARSER;
            if(parser == null) {
                synchronized(Types$Vector3f.class) {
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

    public Types$Vector3f() {
    }
    
    static {
        DEFAULT_INSTANCE = new Types$Vector3f();
        GeneratedMessageLite.registerDefaultInstance(Types$Vector3f.class, DEFAULT_INSTANCE);
    }
}
