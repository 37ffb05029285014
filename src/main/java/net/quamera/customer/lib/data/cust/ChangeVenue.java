/*
 * Carries a venue id and free-text change request, which Gson serializes under each field's
 * annotated key.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeVenue implements Serializable {

    @SerializedName("renting_venue_id")
    private int mVenueId;

    @SerializedName("change_request_text")
    private String mText;

    /**
     * Stores both values as passed, with no validation; a null text is kept as null.
     */
    public ChangeVenue(int venueId, String text) {
        mVenueId = venueId;
        mText = text;
    }

}
