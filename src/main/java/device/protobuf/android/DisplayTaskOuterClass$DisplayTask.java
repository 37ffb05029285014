package device.protobuf.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code DisplayTask}
 */
public final class DisplayTaskOuterClass$DisplayTask extends GeneratedMessageLite<DisplayTaskOuterClass$DisplayTask, DisplayTaskBuilder> implements MessageLiteOrBuilder {
    public static final int DISPLAYS_FIELD_NUMBER = 1;
    private static volatile Parser<DisplayTaskOuterClass$DisplayTask> PARSER;
    static final DisplayTaskOuterClass$DisplayTask DEFAULT_INSTANCE;
    Internal.ProtobufList<DisplayTaskOuterClass$Display> displays_ = GeneratedMessageLite.emptyProtobufList();

    public static DisplayTaskBuilder newBuilder() {
        return (DisplayTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void ensureDisplaysIsMutable() {
        if (!this.displays_.isModifiable()) {
            this.displays_ = GeneratedMessageLite.mutableCopy(this.displays_);
        }
    }

    public final void setDisplays(Iterable<? extends DisplayTaskOuterClass$Display> values) {
        this.displays_ = GeneratedMessageLite.emptyProtobufList();
        addAllDisplays(values);
    }

    public final void addAllDisplays(Iterable<? extends DisplayTaskOuterClass$Display> values) {
        ensureDisplaysIsMutable();
        AbstractMessageLite.addAll(values, this.displays_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DisplayTaskOuterClass$DisplayTask();
            case NEW_BUILDER:
                return new DisplayTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"displays_", DisplayTaskOuterClass$Display.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DisplayTaskOuterClass$DisplayTask> parser = PARSER;
                if (parser == null) {
                    synchronized (DisplayTaskOuterClass$DisplayTask.class) {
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
        DisplayTaskOuterClass$DisplayTask defaultInstance = new DisplayTaskOuterClass$DisplayTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DisplayTaskOuterClass$DisplayTask.class, defaultInstance);
    }
}
