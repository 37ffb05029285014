/*
 * Serializable snapshot of a device location that keeps only latitude and longitude from the
 * Location, plus a full and a short display text.
 */
package net.quamera.customer.lib.data;

import android.location.Location;

import java.io.Serializable;

import net.quamera.customer.lib.data.cust.Coordinate;

public class LastCurrentLocation implements Serializable {
    private static final long serialVersionUID = -915171913844703831L;

    private String mDisplay;
    private String mDisplayShort;
    private double mLatitude;
    private double mLongitude;

    /**
     * location must be non-null; only its two coordinates are copied, so any other Location data
     * is lost.
     */
    public LastCurrentLocation(Location location, String display, String displayShort){
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mDisplay = display;
        mDisplayShort = displayShort;
    }

    /**
     * Each call builds a new Coordinate from the stored doubles.
     */
    public Coordinate getCoordinate(){
        return new Coordinate(mLatitude, mLongitude);
    }

    public String getDisplay(){
        return  mDisplay;
    }

    public String getDisplayShort(){
        return mDisplayShort;
    }
}
