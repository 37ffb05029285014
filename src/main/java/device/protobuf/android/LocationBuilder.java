/*
 * Builds a LocationMessage$Location message, one field per setter, each taking a builder for the
 * wrapper type that field holds: double for latitude, longitude and altitude, float for bearing,
 * speed and the accuracies, and bool, string or int64 for the rest. Each setter copies the
 * instance on write, builds its argument, null-checks it and stores it. Some setters return this
 * and some return void, so only the former can be chained. The single getter reads the provider
 * field without copying.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$DoubleValue;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int64Value;
import nth.protobuf.common.Types$StringValue;

public final class LocationBuilder extends GeneratedMessageLite.Builder<LocationMessage$Location, LocationBuilder> implements MessageLiteOrBuilder {

	/**
	 * Reads this.instance directly with no copyOnWrite, since nothing is written; an unset
	 * provider yields the StringValue default instance rather than null, so callers can read it
	 * without a null check.
	 */
	public final Types$StringValue getProvider() {
		Types$StringValue provider_ = ((LocationMessage$Location) this.instance).provider_;
		return provider_ == null ? Types$StringValue.getDefaultInstance() : provider_;
	}

	public final LocationBuilder setBearingAccuracy(nth.protobuf.common.FloatValueBuilder builder) {
		// Copies before writing so a message already returned by build() keeps its earlier bearing
		// accuracy.
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$FloatValue value = (Types$FloatValue) builder.build();
		// Throws NullPointerException if build() yielded null; by then the copy has been made but
		// the field is untouched.
		value.getClass();
		instance.bearingAccuracy_ = value;
		return this;
	}

	/**
	 * Returns void, unlike setBearingAccuracy, so it ends a chain of calls; the same holds for
	 * setSpeedAccuracy and setMockProvider.
	 */
	public final void setHorizontalAccuracy(nth.protobuf.common.FloatValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$FloatValue value = (Types$FloatValue) builder.build();
		value.getClass();
		instance.horizontalAccuracy_ = value;
	}

	public final LocationBuilder setSpeed(nth.protobuf.common.FloatValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$FloatValue value = (Types$FloatValue) builder.build();
		value.getClass();
		instance.speed_ = value;
		return this;
	}

	public final void setSpeedAccuracy(nth.protobuf.common.FloatValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$FloatValue value = (Types$FloatValue) builder.build();
		value.getClass();
		instance.speedAccuracy_ = value;
	}

	public final LocationBuilder setVerticalAccuracy(nth.protobuf.common.FloatValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$FloatValue value = (Types$FloatValue) builder.build();
		value.getClass();
		instance.verticalAccuracy_ = value;
		return this;
	}

	public final LocationBuilder setLatitude(nth.protobuf.common.DoubleValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		// Latitude, longitude and altitude are stored as double wrappers, while the bearing and
		// accuracy fields use float wrappers.
		Types$DoubleValue value = (Types$DoubleValue) builder.build();
		value.getClass();
		instance.latitude_ = value;
		return this;
	}

	public final LocationBuilder setLongitude(nth.protobuf.common.DoubleValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$DoubleValue value = (Types$DoubleValue) builder.build();
		value.getClass();
		instance.longitude_ = value;
		return this;
	}

	public final LocationBuilder setAltitude(nth.protobuf.common.DoubleValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$DoubleValue value = (Types$DoubleValue) builder.build();
		value.getClass();
		instance.altitude_ = value;
		return this;
	}

	public final LocationBuilder setBearing(nth.protobuf.common.FloatValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$FloatValue value = (Types$FloatValue) builder.build();
		value.getClass();
		instance.bearing_ = value;
		return this;
	}

	public final void setMockProvider(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.mockProvider_ = value;
	}

	public final LocationBuilder setProvider(nth.protobuf.common.StringValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$StringValue value = (Types$StringValue) builder.build();
		value.getClass();
		instance.provider_ = value;
		return this;
	}


	/**
	 * The timestamp here is an int64 wrapper, not the protobuf Timestamp used by AudioModeBuilder,
	 * so callers pass a single 64-bit number rather than seconds and nanoseconds.
	 */
	public final LocationBuilder setTimestamp(nth.protobuf.common.Int64ValueBuilder builder) {
		this.copyOnWrite();
		LocationMessage$Location instance = (LocationMessage$Location) this.instance;
		Types$Int64Value value = (Types$Int64Value) builder.build();
		value.getClass();
		instance.timestamp_ = value;
		return this;
	}

	/**
	 * Starts from the shared default instance; each setter's copyOnWrite keeps writes off that
	 * shared instance.
	 */
	public LocationBuilder() {
		super(LocationMessage$Location.DEFAULT_INSTANCE);
	}

}
