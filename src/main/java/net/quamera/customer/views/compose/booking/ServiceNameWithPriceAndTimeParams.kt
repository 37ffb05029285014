/*
 * Display-ready strings for one service row. Name and price are required, the other texts are
 * omitted when null, and the separator is off by default.
 */
package net.quamera.customer.views.compose.booking

import java.io.Serializable

data class ServiceNameWithPriceAndTimeParams(
    val name: String,
    val price: String,
    val option: String? = null,
    val priceBeforeDiscount: String? = null,
    val time: String? = null,
    val comboServices: List<String>? = null,
    val separatorVisible: Boolean = false
) : Serializable
