/*
 * Request body for posting a donation, built through the nested Builder. Set the amount and the
 * payment fields on the builder, then call build, which copies the builder's current values into a
 * new instance. Gson then serializes the three fields under their snake_case keys.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod;

public class DonationParams implements Serializable {

	@SerializedName("amount")
	private double amount;
	/**
	 * Boxed so that it can stay null when the builder never sets it, while amount falls back to
	 * 0.0.
	 */
	@SerializedName("payment_method")
	private Integer paymentMethod;
	@SerializedName("external_payment_method")
	private PosExternalPaymentMethod externalPaymentMethod;

	/**
	 * Private, so Builder.build is the only way to create an instance.
	 */
	private DonationParams(Builder builder) {
		this.amount = builder.amount;
		this.paymentMethod = builder.paymentMethod;
		this.externalPaymentMethod = builder.externalPaymentMethod;
	}

	public static class Builder implements Serializable {

		private double amount;
		private Integer paymentMethod;
		private PosExternalPaymentMethod externalPaymentMethod;

		public Builder amount(double amount) {
			this.amount = amount;
			return this;
		}

		public Builder paymentMethod(Integer paymentMethod) {
			this.paymentMethod = paymentMethod;
			return this;
		}

		public Builder externalPaymentMethod(PosExternalPaymentMethod externalPaymentMethod) {
			this.externalPaymentMethod = externalPaymentMethod;
			return this;
		}

		/**
		 * Each call takes a fresh snapshot, so one builder can yield several instances; a later
		 * setter call leaves instances already built unchanged.
		 */
		public DonationParams build() {
			return new DonationParams(this);
		}
	}
}
