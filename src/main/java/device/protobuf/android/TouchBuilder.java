/*
 * Collects the twenty-one fields of a TouchMessage$Touch, each a Timestamp, an Int32Value, an
 * Int64Value, a FloatValue or a nested Position, into the message the builder holds. Unlike the
 * SavedUuids and UnknownSourceTask builders, these setters take values that are already built, so
 * a Position is made with PositionBuilder and its build result passed to setPosition. Each setter
 * calls copyOnWrite, null-checks the value, writes the field and returns this; calls can come in
 * any order.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$Int64Value;

public final class TouchBuilder extends GeneratedMessageLite.Builder<TouchMessage$Touch, TouchBuilder> implements MessageLiteOrBuilder {
    /**
     * Begins from the default Touch instance, in which every field is still null.
     */
    public TouchBuilder() {
        super(TouchMessage$Touch.DEFAULT_INSTANCE);
    }

    /**
     * Three fields take a com.google.protobuf.Timestamp: this one, setTimestamp and
     * setDownWallTime; downTimestamp takes an Int64Value instead.
     */
    public final TouchBuilder setEventTimestamp(Timestamp value) {
        // Runs before this.instance is read, so the write lands in a message that no earlier build
        // result shares.
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        // Null check only: a null value throws NullPointerException here, after copyOnWrite but
        // before the field is written, so the field keeps its old value.
        value.getClass();
        message.eventTimestamp_ = value;
        return this;
    }

    /**
     * Calling a setter twice keeps only the later value; nothing is merged with the earlier one.
     */
    public final TouchBuilder setAction(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.action_ = value;
        return this;
    }

    public final TouchBuilder setPointerCount(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.pointerCount_ = value;
        return this;
    }

    public final TouchBuilder setPressure(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.pressure_ = value;
        return this;
    }

    /**
     * Takes a built TouchMessage$Position, not a PositionBuilder; call build on the
     * PositionBuilder first.
     */
    public final TouchBuilder setPosition(TouchMessage$Position value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.position_ = value;
        return this;
    }

    public final TouchBuilder setSource(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.source_ = value;
        return this;
    }

    public final TouchBuilder setDeviceId(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.deviceId_ = value;
        return this;
    }

    /**
     * The only Int64Value field of the message; the other integer fields use Int32Value.
     */
    public final TouchBuilder setDownTimestamp(Types$Int64Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.downTimestamp_ = value;
        return this;
    }

    public final TouchBuilder setFlags(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.flags_ = value;
        return this;
    }

    public final TouchBuilder setHistorySize(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.historySize_ = value;
        return this;
    }

    public final TouchBuilder setOrientation(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.orientation_ = value;
        return this;
    }

    public final TouchBuilder setToolMajor(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.toolMajor_ = value;
        return this;
    }

    public final TouchBuilder setToolMinor(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.toolMinor_ = value;
        return this;
    }

    public final TouchBuilder setToolType(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.toolType_ = value;
        return this;
    }

    /**
     * X and Y precision are separate float fields, set independently of the x and y inside the
     * Position.
     */
    public final TouchBuilder setXPrecision(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.xPrecision_ = value;
        return this;
    }

    public final TouchBuilder setYPrecision(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.yPrecision_ = value;
        return this;
    }

    public final TouchBuilder setButtonState(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.buttonState_ = value;
        return this;
    }

    public final TouchBuilder setSize(Types$FloatValue value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.size_ = value;
        return this;
    }

    /**
     * Field 19 in the message, separate from eventTimestamp (field 1) even though both take a
     * Timestamp.
     */
    public final TouchBuilder setTimestamp(Timestamp value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.timestamp_ = value;
        return this;
    }

    public final TouchBuilder setDownWallTime(Timestamp value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.downWallTime_ = value;
        return this;
    }

    /**
     * Last field, number 21; like every setter here it returns this, so a chain can end with
     * build().
     */
    public final TouchBuilder setGestureClassification(Types$Int32Value value) {
        copyOnWrite();
        TouchMessage$Touch message = (TouchMessage$Touch) this.instance;
        value.getClass();
        message.gestureClassification_ = value;
        return this;
    }

}
