/*
 * Gson-parsed pop-up payload that carries custom forms, read from the JSON key "consents" rather
 * than "forms". The getter returns null when the key is absent.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.data.consentforms.CustomForm;

public class CustomFormsPopUpNotification extends BasePopUpNotification {
	@SerializedName("consents")
	private ArrayList<CustomForm> customForms;

	public ArrayList<CustomForm> getCustomForms() {
		return customForms;
	}
}
