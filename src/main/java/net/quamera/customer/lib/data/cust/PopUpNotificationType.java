/*
 * Gson maps the JSON string "meet_me_again" to MEET_ME_AGAIN. Any other string becomes null.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

public enum PopUpNotificationType {
	@SerializedName("meet_me_again")
	MEET_ME_AGAIN
}
