/*
 * Fills a MagiskTaskOuterClass$MagiskChecks message with four boolean results and one int32 tracer
 * pid, each taken from a wrapper builder that is built when the setter runs. Every setter copies
 * on write, null-checks the built value, stores it and returns this for chaining.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;

public final class MagiskChecksBuilder extends GeneratedMessageLite.Builder<MagiskTaskOuterClass$MagiskChecks, MagiskChecksBuilder> implements MessageLiteOrBuilder {

	public final MagiskChecksBuilder setKsuInMountsFound(nth.protobuf.common.BoolValueBuilder builder) {
		// Copies first so any MagiskChecks already built from this builder, for example one passed
		// to MagiskChecksSetBuilder, keeps its old values.
		this.copyOnWrite();
		MagiskTaskOuterClass$MagiskChecks instance = (MagiskTaskOuterClass$MagiskChecks) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.ksuInMountsFound_ = value;
		return this;
	}

	public final MagiskChecksBuilder setMagiskCommandFound(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		MagiskTaskOuterClass$MagiskChecks instance = (MagiskTaskOuterClass$MagiskChecks) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.magiskCommandFound_ = value;
		return this;
	}

	public final MagiskChecksBuilder setMagiskCommandFoundUsingWhich(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		MagiskTaskOuterClass$MagiskChecks instance = (MagiskTaskOuterClass$MagiskChecks) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.magiskCommandFoundUsingWhich_ = value;
		return this;
	}

	public final MagiskChecksBuilder setMagiskInMountsFound(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		MagiskTaskOuterClass$MagiskChecks instance = (MagiskTaskOuterClass$MagiskChecks) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.magiskInMountsFound_ = value;
		return this;
	}

	/**
	 * The only non-boolean field: the pid is carried as an int32 wrapper, so an unset field stays
	 * distinct from an explicit zero.
	 */
	public final MagiskChecksBuilder setTracerPid(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		MagiskTaskOuterClass$MagiskChecks instance = (MagiskTaskOuterClass$MagiskChecks) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.tracerPid_ = value;
		return this;
	}

	/**
	 * Starts with every field unset until its setter is called.
	 */
	public MagiskChecksBuilder() {
		super(MagiskTaskOuterClass$MagiskChecks.DEFAULT_INSTANCE);
	}

}
