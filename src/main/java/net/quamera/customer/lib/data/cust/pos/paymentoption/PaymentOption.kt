/*
 * One payment choice as it arrives in JSON: display texts, its type, nested method data, up to two
 * badges and flags, each read from its snake_case key.
 */
package net.quamera.customer.lib.data.cust.pos.paymentoption

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionBadge

/**
 * When should_add_platform_fee is missing, shouldAddPlatformFee stays true, while isSelected and
 * isActive fall back to false.
 */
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
    @SerializedName("should_add_platform_fee")
    val shouldAddPlatformFee: Boolean = true
) : Serializable
