/*
 * Carries one service row's display values; name and price are required, while every other field
 * defaults to null or false and may be omitted.
 */
package net.quamera.customer.basic.android.views.compose

import java.io.Serializable

data class ServiceNameWithPriceAndTimeParams(
    val name: String,
    val price: String,
    val option: String? = null,
    val priceBeforeDiscount: String? = null,
    val time: String? = null,
    val comboServices: List<String>? = null,
    val separatorVisible: Boolean = false,
    val onPremiumTimeSlotClick: (() -> Unit)? = null,
) : Serializable
