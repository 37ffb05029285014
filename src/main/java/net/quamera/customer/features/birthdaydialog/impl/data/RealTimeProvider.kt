/*
 * Supplies today's date from the system clock in the default time zone, through LocalDate.now().
 */
package net.quamera.customer.features.birthdaydialog.impl.data

import java.time.LocalDate

import javax.inject.Inject

internal class RealTimeProvider @Inject constructor() : TimeProvider {
    override fun today(): LocalDate {
        return LocalDate.now()
    }
}
