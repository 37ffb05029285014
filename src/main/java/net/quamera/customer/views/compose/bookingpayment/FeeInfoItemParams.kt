package net.quamera.customer.views.compose.bookingpayment

import vj.a_2

/**
 * Both strings are shown verbatim, so amounts arrive preformatted, e.g. "$12.00".
 */
data class FeeInfoItemParams(
    override val viewType: Int = 0,
    val feeInfo: String,
    val feeValue: String,
) : a_2()
