/*
 * Gson model of one payment option read from JSON, with display text, a type, a data payload and
 * up to two badges from badge_1 and badge_2. Missing fields keep the constructor defaults: null
 * for objects and false for both flags.
 */
package net.quamera.customer.payments.logic.networking.data.paymentoption

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentOption(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("details")
    val details: String? = null,
    @SerializedName("type")
    val type: PaymentOptionType? = null,
    @SerializedName("data")
    val data: PaymentOptionData? = null,
    @SerializedName("badge_1")
    val firstBadge: PaymentOptionBadge? = null,
    @SerializedName("badge_2")
    val secondBadge: PaymentOptionBadge? = null,
    @SerializedName("is_selected")
    val isSelected: Boolean = false,
    @SerializedName("is_active")
    val isActive: Boolean = false,
) : Serializable
