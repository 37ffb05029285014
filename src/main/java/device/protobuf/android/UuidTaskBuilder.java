/*
 * Wraps a SavedUuids message in a UuidTaskOuterClass$UuidTask: setSavedUuids builds the passed
 * SavedUuidsBuilder at the time of the call and stores the result after copyOnWrite and a null
 * check.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;


public final class UuidTaskBuilder extends GeneratedMessageLite.Builder<UuidTaskOuterClass$UuidTask, UuidTaskBuilder> implements MessageLiteOrBuilder {
    public UuidTaskBuilder() {
        super(UuidTaskOuterClass$UuidTask.DEFAULT_INSTANCE);
    }

    public final UuidTaskBuilder setSavedUuids(SavedUuidsBuilder builder) {
        copyOnWrite();
        UuidTaskOuterClass$UuidTask message = (UuidTaskOuterClass$UuidTask) this.instance;
        UuidTaskOuterClass$SavedUuids value = (UuidTaskOuterClass$SavedUuids) builder.build();
        value.getClass();
        message.savedUuids_ = value;
        return this;
    }

}
