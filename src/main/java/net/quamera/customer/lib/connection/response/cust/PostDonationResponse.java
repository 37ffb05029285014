/*
 * Gson-mapped result of posting a donation, carrying the transaction receipt and the three_d_data
 * object. Either field stays null when its key is absent, so callers must check both before use.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.customer.lib.data.cust.ThreeDsData;
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt;

public class PostDonationResponse extends BaseResponse {

	@SerializedName("receipt")
	private PosTransactionReceipt receipt;
	@SerializedName("three_d_data")
	private ThreeDsData threeDData;

	public PosTransactionReceipt getReceipt() {
		return receipt;
	}

	public ThreeDsData getThreeDData() {
		return threeDData;
	}
}
