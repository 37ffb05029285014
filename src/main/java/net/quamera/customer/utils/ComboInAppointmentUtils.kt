/*
 * Maps a combo type to its plural string resource, giving null for a null type or any other type.
 */
package net.quamera.customer.utils

import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.ComboType

object ComboInAppointmentUtils {
    @JvmStatic
    fun getPluralForComboType(type: ComboType?): Int? = when (type) {
        ComboType.SEQUENCE -> R.plurals.plural_service
        ComboType.PARALLEL -> R.plurals.plural_parallel_service
        else -> null
    }
}
