/*
 * Builds Event messages: each setter first copies the builder's instance so earlier built messages
 * stay unchanged, then stores a commotion task or appends touches on that copy.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EventBuilder extends GeneratedMessageLite.Builder<EventOuterClass$Event, EventBuilder> implements MessageLiteOrBuilder {
    public EventBuilder() {
        super(EventOuterClass$Event.DEFAULT_INSTANCE);
    }

    public final EventBuilder setCommotion(CommotionTaskOuterClass$CommotionTask value) {
        copyOnWrite();
        EventOuterClass$Event message = (EventOuterClass$Event) this.instance;
        // Throws NullPointerException for a null value before the field is written.
        value.getClass();
        message.commotion_ = value;
        return this;
    }

    public final EventBuilder addAllTouch(Iterable<? extends TouchMessage$Touch> values) {
        copyOnWrite();
        ((EventOuterClass$Event) this.instance).addAllTouch(values);
        return this;
    }

    public final EventBuilder setCommotion(CommotionTaskBuilder builder) {
        // Builds the nested builder into a message, then stores it through the message overload
        // above.
        return setCommotion((CommotionTaskOuterClass$CommotionTask) builder.build());
    }

}
