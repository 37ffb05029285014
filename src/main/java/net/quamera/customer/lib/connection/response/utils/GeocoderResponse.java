/*
 * Gson fills the address, zip, city and coordinate fields of a geocoder reply from their JSON
 * keys, and getLocation copies them into a Location through its builder.
 */
package net.quamera.customer.lib.connection.response.utils;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.Location;
import net.quamera.customer.lib.data.cust.Coordinate;

public class GeocoderResponse extends BaseResponse {

	@SerializedName("address")
	private String mAddress;

	@SerializedName("zip")
	private String mZipCode;

	@SerializedName("city")
	private String mCity;

	@SerializedName("latitude")
	private Double mLatitude;

	@SerializedName("longitude")
	private Double mLongitude;


	public String getAddress() {
		return mAddress;
	}


	public String getCity() {
		return mCity;
	}


	public Double getLatitude() {
		return mLatitude;
	}


	public Location getLocation() {
		final Location.Builder builder = new Location.Builder();
		builder.address(getAddress());
		builder.city(getCity());
		builder.zipCode(getZipCode());

		// The boxed Doubles stay null when a key is missing, so a coordinate is attached only when
		// both latitude and longitude arrived; a half-filled pair yields a Location without one.
		if (getLatitude() != null && getLongitude() != null) {
			builder.coordinate(new Coordinate(getLatitude(), getLongitude()));
		}

		return builder.build();
	}


	public Double getLongitude() {
		return mLongitude;
	}


	public String getZipCode() {
		return mZipCode;
	}
	

}
