package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$ListStringValue;

public final class ProcessesTaskOuterClass$ProcessesTask extends GeneratedMessageLite<ProcessesTaskOuterClass$ProcessesTask, ProcessesTaskBuilder> implements MessageLiteOrBuilder {
    public static final int PROCESSES_FIELD_NUMBER = 1;
    private Types$ListStringValue processes_;
    static final ProcessesTaskOuterClass$ProcessesTask DEFAULT_INSTANCE;
    private static volatile Parser<ProcessesTaskOuterClass$ProcessesTask> PARSER;

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProcessesTaskOuterClass$ProcessesTask();
            case NEW_BUILDER:
                return new ProcessesTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"processes_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ProcessesTaskOuterClass$ProcessesTask> parser = PARSER;
                if (parser == null) {
                    synchronized (ProcessesTaskOuterClass$ProcessesTask.class) {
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
        ProcessesTaskOuterClass$ProcessesTask defaultInstance = new ProcessesTaskOuterClass$ProcessesTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProcessesTaskOuterClass$ProcessesTask.class, defaultInstance);
    }
}
