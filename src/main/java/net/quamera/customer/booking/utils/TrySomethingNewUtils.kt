/*
 * Formats a percentage string with StringUtils' PERCENT format, defaulting to "20".
 */
package net.quamera.customer.booking.utils

import net.quamera.common.base.utils.StringUtils

object TrySomethingNewUtils {

    private const val PERCENTAGE_VALUE_BACK = "20"

    fun formatPercentageValueBack(value: String = PERCENTAGE_VALUE_BACK): String =
        StringUtils.formatValue(value, StringUtils.Format1Value.PERCENT)
}
