/*
 * No-op date callback, usable wherever a (LocalDate) -> Unit is required.
 */
package net.quamera.common.ui.calendar

import java.time.LocalDate

internal object TimeSlotsPreviewDateSelected: (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) { /* no-op */
    }
}
