/*
 * Builds the first screen state from the entry data. It derives a selection from the stored
 * birthday, then emits it together with the maximum date, the day/month order and whether the age
 * is accepted.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.date.UiDateFormatter
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal suspend inline fun BirthdayDialogProcessor.emitScreenStarted(
    value: Any,
    outputFlowCollector: FlowCollector<Output>,
) {
    // Only StartScreen values may arrive here, because any other type makes this cast throw.
    val intent = value as BirthdayDialogIntent.StartScreen
    val today = timeProvider.today()
    // The selectable range ends one year after today.
    val defaultYear = today.plusYears(1)
    val selection = entryData.birthday.toSelection(defaultYear)
    val fallbackCalendar = selection.withYear(
        year = selection.date.year,
        defaultYear = defaultYear,
    )
    outputFlowCollector.emit(
        result(
            BirthdayDialogResult.ScreenStarted(
                selection = fallbackCalendar,
                maxDate = defaultYear,
                isDayBeforeMonthDateFormat = !UiDateFormatter.isMonthBeforeDayInDate(),
                validateAge = entryData.validateAge,
                isAgeAccepted = fallbackCalendar.isAgeAccepted(
                    validateAge = entryData.validateAge,
                    today = today,
                ),
            )
        ),
    )
}
