/*
 * Assembles a BatteryTaskOuterClass$BatteryTask message from wrapper-typed values. Each field
 * takes its own builder of the matching wrapper type (string, int32, bool or float), which is
 * built at call time and the result stored. Every setter follows the same order: copyOnWrite to
 * make the builder's instance its own, build the argument, null-check it, then assign. All setters
 * return this, so calls can be chained in any order, and setting a field again replaces the
 * earlier value.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Extends the protobuf-lite builder, whose instance field holds the message under construction;
 * the casts in each setter rely on that instance being a BatteryTaskOuterClass$BatteryTask.
 */
public final class BatteryTaskBuilder extends GeneratedMessageLite.Builder<BatteryTaskOuterClass$BatteryTask, BatteryTaskBuilder> implements MessageLiteOrBuilder {

	public final BatteryTaskBuilder setBatteryHealth(nth.protobuf.common.StringValueBuilder builder) {
		// Must run before the write below: if build() was already called on this builder, the
		// message it returned is shared, and copying here keeps that message unchanged.
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		// The argument is built now, so later changes to that StringValueBuilder do not reach the
		// stored value; call this only after the argument is fully filled.
		Types$StringValue value = (Types$StringValue) builder.build();
		// getClass() serves as a null check: if build() returned null this throws
		// NullPointerException, though copyOnWrite has already run, so the instance is copied but
		// the field is unchanged.
		value.getClass();
		instance.batteryHealth_ = value;
		return this;
	}

	public final BatteryTaskBuilder setChargingState(nth.protobuf.common.StringValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$StringValue value = (Types$StringValue) builder.build();
		value.getClass();
		instance.chargingState_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraPlugged(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.extraPlugged_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraScaleLevel(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.extraScaleLevel_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraStatus(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.extraStatus_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraTemperature(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.extraTemperature_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraVoltage(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.extraVoltage_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraHealth(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.extraHealth_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraLevel(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.extraLevel_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraTechnology(nth.protobuf.common.StringValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$StringValue value = (Types$StringValue) builder.build();
		value.getClass();
		instance.extraTechnology_ = value;
		return this;
	}

	public final BatteryTaskBuilder setPlugged(nth.protobuf.common.StringValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$StringValue value = (Types$StringValue) builder.build();
		value.getClass();
		instance.plugged_ = value;
		return this;
	}

	public final BatteryTaskBuilder setExtraPresent(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.extraPresent_ = value;
		return this;
	}

	/**
	 * level_ is a float wrapper, separate from extraLevel_ and extraScaleLevel_, which take int32
	 * wrappers; the code does not derive one from the other.
	 */
	public final BatteryTaskBuilder setLevel(nth.protobuf.common.FloatValueBuilder builder) {
		this.copyOnWrite();
		BatteryTaskOuterClass$BatteryTask instance = (BatteryTaskOuterClass$BatteryTask) this.instance;
		Types$FloatValue value = (Types$FloatValue) builder.build();
		value.getClass();
		instance.level_ = value;
		return this;
	}

	/**
	 * Starts from the shared default instance, in which every wrapper field is unset; fields never
	 * given a setter call stay unset in the built message.
	 */
	public BatteryTaskBuilder() {
		super(BatteryTaskOuterClass$BatteryTask.DEFAULT_INSTANCE);
	}

}
