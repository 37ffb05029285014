/*
 * Fills a DeviceVersionTask message with wrapped values. String fields take a StringValueBuilder
 * and the two numeric fields take an Int32ValueBuilder. Each setter calls copyOnWrite, then reads
 * the current instance, builds the argument, null-checks the result with getClass() and assigns it
 * directly to the message field. Every setter returns this, so calls chain in any order, and a
 * repeated call overwrites the earlier value. No has-bits are set here. Building the final message
 * is left to the inherited builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.Int32ValueBuilder;
import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

public final class DeviceVersionTaskBuilder extends GeneratedMessageLite.Builder<DeviceVersionTaskOuterClass$DeviceVersionTask, DeviceVersionTaskBuilder> implements MessageLiteOrBuilder {
    public DeviceVersionTaskBuilder() {
        super(DeviceVersionTaskOuterClass$DeviceVersionTask.DEFAULT_INSTANCE);
    }

    /**
     * The argument is built at call time; a null argument or a null built value throws
     * NullPointerException before release_ is assigned.
     */
    public final DeviceVersionTaskBuilder setRelease(StringValueBuilder release_) {
        copyOnWrite();
        DeviceVersionTaskOuterClass$DeviceVersionTask message = (DeviceVersionTaskOuterClass$DeviceVersionTask) this.instance;
        Types$StringValue value = (Types$StringValue) release_.build();
        value.getClass();
        message.release_ = value;
        return this;
    }

    /**
     * Same sequence as setRelease, storing the built StringValue in incremental_.
     */
    public final DeviceVersionTaskBuilder setIncremental(StringValueBuilder incremental_) {
        copyOnWrite();
        DeviceVersionTaskOuterClass$DeviceVersionTask message = (DeviceVersionTaskOuterClass$DeviceVersionTask) this.instance;
        Types$StringValue value = (Types$StringValue) incremental_.build();
        value.getClass();
        message.incremental_ = value;
        return this;
    }

    /**
     * Same sequence as setRelease, storing the built StringValue in baseOs_.
     */
    public final DeviceVersionTaskBuilder setBaseOs(StringValueBuilder baseOs_) {
        copyOnWrite();
        DeviceVersionTaskOuterClass$DeviceVersionTask message = (DeviceVersionTaskOuterClass$DeviceVersionTask) this.instance;
        Types$StringValue value = (Types$StringValue) baseOs_.build();
        value.getClass();
        message.baseOs_ = value;
        return this;
    }

    /**
     * Takes an Int32ValueBuilder rather than a string builder; the built Int32Value goes into
     * previewSdkInt_ after the same null check.
     */
    public final DeviceVersionTaskBuilder setPreviewSdkInt(Int32ValueBuilder previewSdkInt_) {
        copyOnWrite();
        DeviceVersionTaskOuterClass$DeviceVersionTask message = (DeviceVersionTaskOuterClass$DeviceVersionTask) this.instance;
        Types$Int32Value value = (Types$Int32Value) previewSdkInt_.build();
        value.getClass();
        message.previewSdkInt_ = value;
        return this;
    }

    /**
     * Same sequence as setRelease, storing the built StringValue in releaseOrCodename_.
     */
    public final DeviceVersionTaskBuilder setReleaseOrCodename(StringValueBuilder releaseOrCodename_) {
        copyOnWrite();
        DeviceVersionTaskOuterClass$DeviceVersionTask message = (DeviceVersionTaskOuterClass$DeviceVersionTask) this.instance;
        Types$StringValue value = (Types$StringValue) releaseOrCodename_.build();
        value.getClass();
        message.releaseOrCodename_ = value;
        return this;
    }

    /**
     * Same Int32Value path as setPreviewSdkInt, writing sdkVersion_.
     */
    public final DeviceVersionTaskBuilder setSdkVersion(Int32ValueBuilder sdkVersion_) {
        copyOnWrite();
        DeviceVersionTaskOuterClass$DeviceVersionTask message = (DeviceVersionTaskOuterClass$DeviceVersionTask) this.instance;
        Types$Int32Value value = (Types$Int32Value) sdkVersion_.build();
        value.getClass();
        message.sdkVersion_ = value;
        return this;
    }

    /**
     * Same sequence as setRelease, storing the built StringValue in codename_.
     */
    public final DeviceVersionTaskBuilder setCodename(StringValueBuilder codename_) {
        copyOnWrite();
        DeviceVersionTaskOuterClass$DeviceVersionTask message = (DeviceVersionTaskOuterClass$DeviceVersionTask) this.instance;
        Types$StringValue value = (Types$StringValue) codename_.build();
        value.getClass();
        message.codename_ = value;
        return this;
    }

    /**
     * Same sequence as setRelease, storing the built StringValue in securityPatch_.
     */
    public final DeviceVersionTaskBuilder setSecurityPatch(StringValueBuilder securityPatch_) {
        copyOnWrite();
        DeviceVersionTaskOuterClass$DeviceVersionTask message = (DeviceVersionTaskOuterClass$DeviceVersionTask) this.instance;
        Types$StringValue value = (Types$StringValue) securityPatch_.build();
        value.getClass();
        message.securityPatch_ = value;
        return this;
    }
}
