/*
 * Lets date logic take today's date from an injectable, replaceable source.
 */
package net.quamera.customer.features.birthdaydialog.impl.data

import java.time.LocalDate

internal interface TimeProvider {

    fun today(): LocalDate
}
