/*
 * Builds DisplayTaskOuterClass$Display messages through the protobuf-lite builder. Each setter
 * calls copyOnWrite, stores its wrapper value directly in the matching field of the message the
 * builder holds, and returns the builder so calls can be chained. The builder starts from the
 * message's shared default instance, so copyOnWrite has to come before any write. Each setter
 * rejects null through value.getClass(), which throws NullPointerException before the field
 * changes.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

public final class DisplayBuilder extends GeneratedMessageLite.Builder<DisplayTaskOuterClass$Display, DisplayBuilder> implements MessageLiteOrBuilder {
    public DisplayBuilder() {
        // Passing the shared default instance means the builder holds no private copy until the
        // first setter runs copyOnWrite.
        super(DisplayTaskOuterClass$Display.DEFAULT_INSTANCE);
    }

    public final DisplayBuilder setId(Types$Int32Value value) {
        // Without this call, the write below would land on the shared default instance or on a
        // message already returned by build.
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        // The call is made only for its null check: a null argument throws here, after copyOnWrite
        // but before the field is touched.
        value.getClass();
        message.id_ = value;
        return this;
    }

    public final DisplayBuilder setName(Types$StringValue value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.name_ = value;
        return this;
    }

    public final DisplayBuilder setValid(Types$BoolValue value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.valid_ = value;
        return this;
    }

    public final DisplayBuilder setIsDefault(Types$BoolValue value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.isDefault_ = value;
        return this;
    }

    public final DisplayBuilder setState(Types$Int32Value value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.state_ = value;
        return this;
    }

    /**
     * Width and height are set by separate calls, and nothing here ties one to the other or checks
     * their values.
     */
    public final DisplayBuilder setWidth(Types$Int32Value value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.width_ = value;
        return this;
    }

    public final DisplayBuilder setHeight(Types$Int32Value value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.height_ = value;
        return this;
    }

    public final DisplayBuilder setFlagPresentation(Types$BoolValue value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.flagPresentation_ = value;
        return this;
    }

    public final DisplayBuilder setFlagPrivate(Types$BoolValue value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.flagPrivate_ = value;
        return this;
    }

    public final DisplayBuilder setFlagSecure(Types$BoolValue value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.flagSecure_ = value;
        return this;
    }

    /**
     * Like every setter here, it replaces the whole wrapper object rather than merging into an
     * existing one.
     */
    public final DisplayBuilder setFlagSupportsProtectedBuffers(Types$BoolValue value) {
        copyOnWrite();
        DisplayTaskOuterClass$Display message = (DisplayTaskOuterClass$Display) this.instance;
        value.getClass();
        message.flagSupportsProtectedBuffers_ = value;
        return this;
    }

}
