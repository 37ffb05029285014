package device.protobuf.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code Event}
 */
public final class EventOuterClass$Event extends GeneratedMessageLite<EventOuterClass$Event, EventBuilder> implements MessageLiteOrBuilder {
    public static final int COMMOTION_FIELD_NUMBER = 1;
    public static final int TOUCH_FIELD_NUMBER = 2;
    private static volatile Parser<EventOuterClass$Event> PARSER;
    static final EventOuterClass$Event DEFAULT_INSTANCE;
    CommotionTaskOuterClass$CommotionTask commotion_;
    Internal.ProtobufList<TouchMessage$Touch> touch_ = GeneratedMessageLite.emptyProtobufList();

    public static EventBuilder newBuilder() {
        return (EventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void ensureTouchIsMutable() {
        if (!this.touch_.isModifiable()) {
            this.touch_ = GeneratedMessageLite.mutableCopy(this.touch_);
        }
    }

    public final void addAllTouch(Iterable<? extends TouchMessage$Touch> values) {
        ensureTouchIsMutable();
        AbstractMessageLite.addAll(values, this.touch_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EventOuterClass$Event();
            case NEW_BUILDER:
                return new EventBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"commotion_", "touch_", TouchMessage$Touch.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EventOuterClass$Event> parser = PARSER;
                if (parser == null) {
                    synchronized (EventOuterClass$Event.class) {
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
        EventOuterClass$Event defaultInstance = new EventOuterClass$Event();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EventOuterClass$Event.class, defaultInstance);
    }
}
