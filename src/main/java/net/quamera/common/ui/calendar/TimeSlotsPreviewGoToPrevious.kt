/*
 * No-op previous-month callback, usable wherever a () -> Unit is required.
 */
package net.quamera.common.ui.calendar

internal object TimeSlotsPreviewGoToPrevious: () -> Unit {
    override fun invoke() { /* no-op */
    }
}
