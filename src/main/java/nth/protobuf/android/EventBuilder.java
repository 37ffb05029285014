/*
 * Builds Event messages holding a list of text field changes, on top of the protobuf lite builder.
 */
package nth.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EventBuilder extends GeneratedMessageLite.Builder<EventOuterClass$Event, EventBuilder> implements MessageLiteOrBuilder {
    public EventBuilder() {
        super(EventOuterClass$Event.DEFAULT_INSTANCE);
    }

    public final EventBuilder addAllEvent(Iterable<? extends JetpackTextFieldMessage$JetpackTextFieldChange> values) {
        // copyOnWrite gives the builder a mutable instance before the edit, so messages already
        // built from it stay unchanged.
        copyOnWrite();
        ((EventOuterClass$Event) this.instance).addAllEvent(values);
        return this;
    }

    public final int eventCount() {
        return ((EventOuterClass$Event) this.instance).getEventCount();
    }

}
