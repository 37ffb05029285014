/*
 * Holds the show_modal flag from the modal check, false when the key is missing. Unlike the other
 * donation responses, it extends the BaseResponse in the connection.response package.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.connection.response.BaseResponse;

public class ShowDonationsModalResponse extends BaseResponse {

	@SerializedName("show_modal")
	private boolean showModal;

	public boolean isShowModal() {
		return showModal;
	}
}
