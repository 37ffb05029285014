/*
 * Fills a UuidTaskOuterClass$SavedUuids with six string-wrapper fields, each taken from a
 * StringValueBuilder that the setter builds itself. Every setter keeps the same order of steps:
 * copyOnWrite on the held message, build the passed builder, null-check the result, assign the
 * field, return this. Setters can be called in any order, and calling one again replaces that
 * field's earlier value.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$StringValue;

public final class SavedUuidsBuilder extends GeneratedMessageLite.Builder<UuidTaskOuterClass$SavedUuids, SavedUuidsBuilder> implements MessageLiteOrBuilder {
    /**
     * Starts from the shared default instance of the message.
     */
    public SavedUuidsBuilder() {
        super(UuidTaskOuterClass$SavedUuids.DEFAULT_INSTANCE);
    }

    public final SavedUuidsBuilder setFilesDir(StringValueBuilder builder) {
        // Must come before the cast and the write, so the field lands in a message that no earlier
        // build result shares.
        copyOnWrite();
        UuidTaskOuterClass$SavedUuids message = (UuidTaskOuterClass$SavedUuids) this.instance;
        // build() is called on the argument here, so a null builder fails with
        // NullPointerException at this line, before any field changes.
        Types$StringValue value = (Types$StringValue) builder.build();
        // getClass serves only as a null check on the built value.
        value.getClass();
        message.filesDir_ = value;
        // Returning this lets calls chain, e.g. new
        // SavedUuidsBuilder().setFilesDir(a).setCacheDir(b).
        return this;
    }

    public final SavedUuidsBuilder setCacheDir(StringValueBuilder builder) {
        copyOnWrite();
        UuidTaskOuterClass$SavedUuids message = (UuidTaskOuterClass$SavedUuids) this.instance;
        Types$StringValue value = (Types$StringValue) builder.build();
        value.getClass();
        message.cacheDir_ = value;
        return this;
    }

    public final SavedUuidsBuilder setExternalFilesDir(StringValueBuilder builder) {
        copyOnWrite();
        UuidTaskOuterClass$SavedUuids message = (UuidTaskOuterClass$SavedUuids) this.instance;
        Types$StringValue value = (Types$StringValue) builder.build();
        value.getClass();
        message.externalFilesDir_ = value;
        return this;
    }

    public final SavedUuidsBuilder setExternalCacheDir(StringValueBuilder builder) {
        copyOnWrite();
        UuidTaskOuterClass$SavedUuids message = (UuidTaskOuterClass$SavedUuids) this.instance;
        Types$StringValue value = (Types$StringValue) builder.build();
        value.getClass();
        message.externalCacheDir_ = value;
        return this;
    }

    public final SavedUuidsBuilder setExternalStoragePublicDir(StringValueBuilder builder) {
        copyOnWrite();
        UuidTaskOuterClass$SavedUuids message = (UuidTaskOuterClass$SavedUuids) this.instance;
        Types$StringValue value = (Types$StringValue) builder.build();
        value.getClass();
        message.externalStoragePublicDir_ = value;
        return this;
    }

    public final SavedUuidsBuilder setSharedPreferences(StringValueBuilder builder) {
        copyOnWrite();
        UuidTaskOuterClass$SavedUuids message = (UuidTaskOuterClass$SavedUuids) this.instance;
        Types$StringValue value = (Types$StringValue) builder.build();
        value.getClass();
        message.sharedPreferences_ = value;
        return this;
    }

}
