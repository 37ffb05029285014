/*
 * One offered donation amount plus a flag marking the default choice; the flag is read from the
 * JSON key default, which is a reserved word in Java.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Donation implements Serializable {

	@SerializedName("amount")
	private double amount;
	@SerializedName("default")
	private boolean isDefault;

	public double getAmount() {
		return amount;
	}

	public boolean isDefault() {
		return isDefault;
	}
}
