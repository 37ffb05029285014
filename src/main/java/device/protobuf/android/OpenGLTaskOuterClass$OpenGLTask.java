package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.ErrorOuterClass$Error;
import nth.protobuf.common.Types$StringValue;

public final class OpenGLTaskOuterClass$OpenGLTask extends GeneratedMessageLite<OpenGLTaskOuterClass$OpenGLTask, OpenGLTaskBuilder> implements MessageLiteOrBuilder {
    public static final int FINGERPRINT_FIELD_NUMBER = 1;
    public static final int GL_INFO_FIELD_NUMBER = 2;
    public static final int ERROR_FIELD_NUMBER = 3;
    private Types$StringValue fingerprint_;
    private GLInfo glInfo_;
    private ErrorOuterClass$Error error_;
    static final OpenGLTaskOuterClass$OpenGLTask DEFAULT_INSTANCE;
    private static volatile Parser<OpenGLTaskOuterClass$OpenGLTask> PARSER;

    public static final class GLInfo extends GeneratedMessageLite<GLInfo, GlInfoBuilder> implements MessageLiteOrBuilder {
        public static final int RENDERER_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        public static final int EXTENSIONS_FIELD_NUMBER = 3;
        private String renderer_ = "";
        private String version_ = "";
        private Internal.ProtobufList<String> extensions_ = GeneratedMessageLite.emptyProtobufList();
        static final GLInfo DEFAULT_INSTANCE;
        private static volatile Parser<GLInfo> PARSER;

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GLInfo();
                case NEW_BUILDER:
                    return new GlInfoBuilder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"renderer_", "version_", "extensions_"};
                    String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u021a";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GLInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (GLInfo.class) {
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
            GLInfo defaultInstance = new GLInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GLInfo.class, defaultInstance);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OpenGLTaskOuterClass$OpenGLTask();
            case NEW_BUILDER:
                return new OpenGLTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"fingerprint_", "glInfo_", "error_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OpenGLTaskOuterClass$OpenGLTask> parser = PARSER;
                if (parser == null) {
                    synchronized (OpenGLTaskOuterClass$OpenGLTask.class) {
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
        OpenGLTaskOuterClass$OpenGLTask defaultInstance = new OpenGLTaskOuterClass$OpenGLTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(OpenGLTaskOuterClass$OpenGLTask.class, defaultInstance);
    }
}
