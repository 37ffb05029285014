/*
 * Builds a LocationTaskOuterClass$LocationTask message from bool, string, int32 and string-list
 * wrapper builders, plus two nested LocationMessage$Location messages built from LocationBuilder
 * instances. Each setter copies on write, builds its argument at the moment of the call,
 * null-checks it and stores it, replacing any earlier value. A LocationBuilder passed in must
 * already hold all its fields, since later changes to it are not seen here.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$ListStringValue;
import nth.protobuf.common.Types$StringValue;

/**
 * Mixes chainable setters, which return this, with void ones: setDisabledLocationProviders,
 * setLocationEnabled, setNetworkProviderEnabled, setNetworkCachedLocation, setGnssYearOfHardware
 * and setGpsCachedLocation.
 */
public final class LocationTaskBuilder extends GeneratedMessageLite.Builder<LocationTaskOuterClass$LocationTask, LocationTaskBuilder> implements MessageLiteOrBuilder {

	public final LocationTaskBuilder setCoarseLocationPermission(nth.protobuf.common.BoolValueBuilder builder) {
		// Needed before the write: if this builder was built earlier, the returned message must
		// not see the new permission value.
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		// Acts as a null check; a null result throws NullPointerException after the copy but
		// before the field changes.
		value.getClass();
		instance.coarseLocationPermission_ = value;
		return this;
	}

	public final void setDisabledLocationProviders(nth.protobuf.common.ListStringValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		// The list wrapper is built once here; adding entries to the argument builder afterwards
		// does not change this message.
		Types$ListStringValue value = (Types$ListStringValue) builder.build();
		value.getClass();
		instance.disabledLocationProviders_ = value;
	}

	public final LocationTaskBuilder setEnabledLocationProviders(nth.protobuf.common.ListStringValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$ListStringValue value = (Types$ListStringValue) builder.build();
		value.getClass();
		instance.enabledLocationProviders_ = value;
		return this;
	}

	public final void setLocationEnabled(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.locationEnabled_ = value;
	}

	public final LocationTaskBuilder setGpsProviderEnabled(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.gpsProviderEnabled_ = value;
		return this;
	}

	public final LocationTaskBuilder setGnssAntenna(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.gnssAntenna_ = value;
		return this;
	}

	public final void setNetworkProviderEnabled(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.networkProviderEnabled_ = value;
	}

	public final LocationTaskBuilder setFineLocationPermission(nth.protobuf.common.BoolValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$BoolValue value = (Types$BoolValue) builder.build();
		value.getClass();
		instance.fineLocationPermission_ = value;
		return this;
	}

	public final LocationTaskBuilder setGnssHardwareModelName(nth.protobuf.common.StringValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$StringValue value = (Types$StringValue) builder.build();
		value.getClass();
		instance.gnssHardwareModelName_ = value;
		return this;
	}

	/**
	 * Calls build() on the LocationBuilder, so the network cached location is a snapshot of that
	 * builder's fields at this point; the same LocationBuilder can then be edited and reused for
	 * the GPS location without the two sharing later edits.
	 */
	public final void setNetworkCachedLocation(LocationBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		LocationMessage$Location location = (LocationMessage$Location) builder.build();
		location.getClass();
		instance.networkCachedLocation_ = location;
	}

	public final void setGnssYearOfHardware(nth.protobuf.common.Int32ValueBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		Types$Int32Value value = (Types$Int32Value) builder.build();
		value.getClass();
		instance.gnssYearOfHardware_ = value;
	}

	/**
	 * Same snapshot rule as setNetworkCachedLocation; the GPS and network cached locations are
	 * separate fields, and setting one leaves the other unchanged.
	 */
	public final void setGpsCachedLocation(LocationBuilder builder) {
		this.copyOnWrite();
		LocationTaskOuterClass$LocationTask instance = (LocationTaskOuterClass$LocationTask) this.instance;
		LocationMessage$Location location = (LocationMessage$Location) builder.build();
		location.getClass();
		instance.gpsCachedLocation_ = location;
	}

	/**
	 * Seeds the builder with the shared default instance, in which both cached locations and every
	 * wrapper field are unset.
	 */
	public LocationTaskBuilder() {
		super(LocationTaskOuterClass$LocationTask.DEFAULT_INSTANCE);
	}

}
