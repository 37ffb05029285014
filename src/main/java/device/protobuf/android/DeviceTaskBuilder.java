/*
 * Fills a DeviceTask message one field at a time. Each setter takes a builder for a wrapper
 * message (StringValue, Int64Value or BoolValue), builds it and stores the result directly in the
 * matching field of the message under construction. Every setter follows the same steps and
 * returns this, so calls chain in any order, and setting a field twice keeps the last value. The
 * class neither reads fields back nor builds the DeviceTask itself; that is left to the inherited
 * GeneratedMessageLite.Builder methods. Because the setters assign the message's fields directly,
 * those fields must be visible to this package.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.Int64ValueBuilder;
import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int64Value;
import nth.protobuf.common.Types$StringValue;

public final class DeviceTaskBuilder extends GeneratedMessageLite.Builder<DeviceTaskOuterClass$DeviceTask, DeviceTaskBuilder> implements MessageLiteOrBuilder {
    public DeviceTaskBuilder() {
        super(DeviceTaskOuterClass$DeviceTask.DEFAULT_INSTANCE);
    }

    public final DeviceTaskBuilder setDevice(StringValueBuilder device_) {
        // copyOnWrite detaches the builder's instance from any message already returned by
        // build(). Without it, this write would also change a message that was handed out earlier.
        copyOnWrite();
        // The instance is read only after copyOnWrite, because that call can replace it with a
        // fresh copy. Reading it earlier would write into the old, shared message.
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        // The argument builder is built at call time. A null argument throws NullPointerException
        // here, before anything is stored.
        Types$StringValue value = (Types$StringValue) device_.build();
        // getClass() works as a null check: a null value throws NullPointerException before the
        // assignment, so the field is never set to null.
        value.getClass();
        // The field is written directly and bitField0_ is left untouched, unlike
        // ImuSampleBuilder.setTimestamp.
        message.device_ = value;
        return this;
    }

    /**
     * Same copy, build, null-check and store sequence as setDevice, writing model_.
     */
    public final DeviceTaskBuilder setModel(StringValueBuilder model_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) model_.build();
        value.getClass();
        message.model_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in type_.
     */
    public final DeviceTaskBuilder setType(StringValueBuilder type_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) type_.build();
        value.getClass();
        message.type_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in brand_.
     */
    public final DeviceTaskBuilder setBrand(StringValueBuilder brand_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) brand_.build();
        value.getClass();
        message.brand_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in board_.
     */
    public final DeviceTaskBuilder setBoard(StringValueBuilder board_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) board_.build();
        value.getClass();
        message.board_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in product_.
     */
    public final DeviceTaskBuilder setProduct(StringValueBuilder product_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) product_.build();
        value.getClass();
        message.product_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in manufacturer_.
     */
    public final DeviceTaskBuilder setManufacturer(StringValueBuilder manufacturer_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) manufacturer_.build();
        value.getClass();
        message.manufacturer_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in radioVersion_.
     */
    public final DeviceTaskBuilder setRadioVersion(StringValueBuilder radioVersion_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) radioVersion_.build();
        value.getClass();
        message.radioVersion_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in bootloader_.
     */
    public final DeviceTaskBuilder setBootloader(StringValueBuilder bootloader_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) bootloader_.build();
        value.getClass();
        message.bootloader_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in hardware_.
     */
    public final DeviceTaskBuilder setHardware(StringValueBuilder hardware_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) hardware_.build();
        value.getClass();
        message.hardware_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing a single StringValue in tags_ rather than a list.
     */
    public final DeviceTaskBuilder setTags(StringValueBuilder tags_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) tags_.build();
        value.getClass();
        message.tags_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in user_.
     */
    public final DeviceTaskBuilder setUser(StringValueBuilder user_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) user_.build();
        value.getClass();
        message.user_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in buildFingerprint_.
     */
    public final DeviceTaskBuilder setBuildFingerprint(StringValueBuilder buildFingerprint_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) buildFingerprint_.build();
        value.getClass();
        message.buildFingerprint_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in androidId_.
     */
    public final DeviceTaskBuilder setAndroidId(StringValueBuilder androidId_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) androidId_.build();
        value.getClass();
        message.androidId_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in id_.
     */
    public final DeviceTaskBuilder setId(StringValueBuilder id_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) id_.build();
        value.getClass();
        message.id_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in host_.
     */
    public final DeviceTaskBuilder setHost(StringValueBuilder host_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) host_.build();
        value.getClass();
        message.host_ = value;
        return this;
    }

    /**
     * Same sequence as setDevice, storing the built StringValue in httpProxy_.
     */
    public final DeviceTaskBuilder setHttpProxy(StringValueBuilder httpProxy_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$StringValue value = (Types$StringValue) httpProxy_.build();
        value.getClass();
        message.httpProxy_ = value;
        return this;
    }

    /**
     * Takes an Int64ValueBuilder instead of a string builder and stores the built Int64Value in
     * uptimeMs_, with the same null check.
     */
    public final DeviceTaskBuilder setUptimeMs(Int64ValueBuilder uptimeMs_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$Int64Value value = (Types$Int64Value) uptimeMs_.build();
        value.getClass();
        message.uptimeMs_ = value;
        return this;
    }

    /**
     * Same Int64Value path as setUptimeMs, writing buildTimeMs_.
     */
    public final DeviceTaskBuilder setBuildTimeMs(Int64ValueBuilder buildTimeMs_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$Int64Value value = (Types$Int64Value) buildTimeMs_.build();
        value.getClass();
        message.buildTimeMs_ = value;
        return this;
    }

    /**
     * Takes a BoolValueBuilder, builds it, null-checks the result and stores it in wifiOn_.
     */
    public final DeviceTaskBuilder setWifiOn(BoolValueBuilder wifiOn_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$BoolValue value = (Types$BoolValue) wifiOn_.build();
        value.getClass();
        message.wifiOn_ = value;
        return this;
    }

    /**
     * Same BoolValue path as setWifiOn, writing btOn_.
     */
    public final DeviceTaskBuilder setBtOn(BoolValueBuilder btOn_) {
        copyOnWrite();
        DeviceTaskOuterClass$DeviceTask message = (DeviceTaskOuterClass$DeviceTask) this.instance;
        Types$BoolValue value = (Types$BoolValue) btOn_.build();
        value.getClass();
        message.btOn_ = value;
        return this;
    }
}
