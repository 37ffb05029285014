/*
 * Builds a TouchMessage$Position by writing two float-wrapper coordinates into the message the
 * builder holds; each setter runs copyOnWrite first, null-checks the value, assigns the field and
 * returns this for chaining.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import nth.protobuf.common.Types$FloatValue;

public final class PositionBuilder extends GeneratedMessageLite.Builder<TouchMessage$Position, PositionBuilder> implements MessageLiteOrBuilder {
    public PositionBuilder() {
        super(TouchMessage$Position.DEFAULT_INSTANCE);
    }

    public final PositionBuilder setX(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Position message = (TouchMessage$Position) this.instance;
        // A null value throws NullPointerException here, before x_ changes.
        value.getClass();
        message.x_ = value;
        return this;
    }

    public final PositionBuilder setY(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Position message = (TouchMessage$Position) this.instance;
        value.getClass();
        message.y_ = value;
        return this;
    }

}
