/*
 * Gson-mapped body of the donations GET, holding the amounts to offer, a rates string, a promo
 * flag and external partners. Any key missing from the JSON leaves its field at the Java default:
 * null for the objects, false for donationsPromo.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.customer.lib.data.cust.Donation;
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners;

public class GetDonationResponse extends BaseResponse {

	/**
	 * May be null; DonationSelectionView.assign accepts a null list and then shows no slots.
	 */
	@SerializedName("donations")
	private ArrayList<Donation> donations;
	@SerializedName("rates")
	private String rates;
	@SerializedName("donations_promo")
	private boolean donationsPromo;
	@SerializedName("external_partners")
	private PosExternalPartners externalPartners;

	public ArrayList<Donation> getDonations() {
		return donations;
	}

	public PosExternalPartners getExternalPartners() {
		return externalPartners;
	}

	public String getRates() {
		return rates;
	}

	public boolean isDonationsPromo() {
		return donationsPromo;
	}
}
