package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code DexFile}
 */
public final class DexTaskOuterClass$DexFile extends GeneratedMessageLite<DexTaskOuterClass$DexFile, DexFileBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<DexTaskOuterClass$DexFile> PARSER;
    static final DexTaskOuterClass$DexFile DEFAULT_INSTANCE;

    public static DexFileBuilder newBuilder() {
        return (DexFileBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DexTaskOuterClass$DexFile();
            case NEW_BUILDER:
                return new DexFileBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DexTaskOuterClass$DexFile> parser = PARSER;
                if (parser == null) {
                    synchronized (DexTaskOuterClass$DexFile.class) {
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
        DexTaskOuterClass$DexFile defaultInstance = new DexTaskOuterClass$DexFile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DexTaskOuterClass$DexFile.class, defaultInstance);
    }
}
