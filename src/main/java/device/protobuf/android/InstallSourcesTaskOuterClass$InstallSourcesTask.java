package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$ListStringValue;

/**
 * Protobuf type {@code InstallSourcesTask}
 */
public final class InstallSourcesTaskOuterClass$InstallSourcesTask extends GeneratedMessageLite<InstallSourcesTaskOuterClass$InstallSourcesTask, InstallSourcesTaskBuilder> implements MessageLiteOrBuilder {
    public static final int INSTALL_SOURCES_FIELD_NUMBER = 1;
    private static volatile Parser<InstallSourcesTaskOuterClass$InstallSourcesTask> PARSER;
    static final InstallSourcesTaskOuterClass$InstallSourcesTask DEFAULT_INSTANCE;
    Types$ListStringValue installSources_;

    public static InstallSourcesTaskBuilder newBuilder() {
        return (InstallSourcesTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InstallSourcesTaskOuterClass$InstallSourcesTask();
            case NEW_BUILDER:
                return new InstallSourcesTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"installSources_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<InstallSourcesTaskOuterClass$InstallSourcesTask> parser = PARSER;
                if (parser == null) {
                    synchronized (InstallSourcesTaskOuterClass$InstallSourcesTask.class) {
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
        InstallSourcesTaskOuterClass$InstallSourcesTask defaultInstance = new InstallSourcesTaskOuterClass$InstallSourcesTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InstallSourcesTaskOuterClass$InstallSourcesTask.class, defaultInstance);
    }
}
