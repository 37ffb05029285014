/*
 * Serializable data holder for one service row's texts; only name and price are required, others
 * default to null or false.
 */
package net.quamera.customer.booking.views

import java.io.Serializable

data class ServiceNameWithPriceAndTimeParams(
    val name: String,
    val price: String,
    val option: String? = null,
    val priceBeforeDiscount: String? = null,
    val time: String? = null,
    val comboServices: List<String>? = null,
    val separatorVisible: Boolean = false,
): Serializable
