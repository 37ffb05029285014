/*
 * Feeds Compose previews two sample dialog states. Each one is built as a BirthdayDialogState and
 * converted with toUiState(). previewState turns plain day, month and year numbers into a
 * selection, and the companion object fixes the shared maximum date and the sample values.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import java.time.LocalDate

import kotlin.sequences.Sequence

import net.quamera.customer.features.birthdaydialog.impl.ui.model.BirthdaySelection

internal class BirthdayDialogPreviewStateProvider : PreviewParameterProvider<BirthdayDialogUiState> {

    /**
     * The first sample is 1 October 2027, which has the same year as the maximum date, so its year
     * counts as unset. The second is 2 June 2016, with its year set and age validation switched
     * on.
     */
    override val values: Sequence<BirthdayDialogUiState>
        get() = sequenceOf(
            previewState(
                day = PREVIEW_DAY_1,
                month = PREVIEW_MONTH,
                year = PREVIEW_MAX_YEAR,
                isDayBeforeMonthDateFormat = true,
                isAgeAccepted = true,
                validateAge = false,
            ),
            previewState(
                day = PREVIEW_DAY_2,
                month = PREVIEW_BIRTHDAY_MONTH,
                year = PREVIEW_BIRTHDAY_YEAR,
                isDayBeforeMonthDateFormat = false,
                isAgeAccepted = false,
                validateAge = true,
            ),

        )

    /**
     * yearUnset is true whenever the given year equals PREVIEW_MAX_DATE's year. LocalDate.of
     * throws if day, month and year do not form a real date.
     */
    private fun previewState(
        day: Int,
        month: Int,
        year: Int,
        isDayBeforeMonthDateFormat: Boolean,
        isAgeAccepted: Boolean,
        validateAge: Boolean,
    ): BirthdayDialogUiState =
        BirthdayDialogState(
            selection = BirthdaySelection(
                date = LocalDate.of(year, month, day),
                yearUnset = PREVIEW_MAX_DATE.year == year
            ),
            maxDate = PREVIEW_MAX_DATE,
            isDayBeforeMonthDateFormat = isDayBeforeMonthDateFormat,
            validateAge = validateAge,
            isAgeAccepted = isAgeAccepted
        ).toUiState()

    private companion object {
        // Resolves to 1 October 2027, the upper bound both samples share.
        val PREVIEW_MAX_DATE = LocalDate.of(PREVIEW_MAX_YEAR, PREVIEW_MONTH, 1)

        const val PREVIEW_BIRTHDAY_MONTH = 6
        const val PREVIEW_BIRTHDAY_YEAR = 2016
        const val PREVIEW_DAY_1 = 1
        const val PREVIEW_DAY_2 = 2
        const val PREVIEW_MAX_YEAR = 2027
        const val PREVIEW_MONTH = 10
    }
}
