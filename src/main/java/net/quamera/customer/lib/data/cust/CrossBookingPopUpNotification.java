/*
 * Gson-parsed pop-up payload that lists categories under the "categories" key. The getter returns
 * null if the key is absent.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CrossBookingPopUpNotification extends BasePopUpNotification {

	@SerializedName("categories")
	private ArrayList<Category> mCategories;

	public ArrayList<Category> getCategories() {
		return mCategories;
	}
}
