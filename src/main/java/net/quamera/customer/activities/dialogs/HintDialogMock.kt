/*
 * Builds three entry data objects for hint dialog previews that share one title, subtitle and
 * text, each adding more fields than the one before. They cover title only, title with subtitle,
 * and title with subtitle and image.
 */
package net.quamera.customer.activities.dialogs

import net.quamera.customer.R
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel

/**
 * Entry data for the hint dialog previews.
 */
internal object HintDialogMock {
    private const val TITLE = "Hint title"
    private const val SUBTITLE = "Hint subtitle"
    private const val TEXT = "Hint text with <b>bold</b> part."

    /**
     * Subtitle and image stay at the constructor's defaults.
     */
    fun bottomSheetParamsOnlyTitle() = HintDialogViewModel.EntryDataObject(title = TITLE, text = TEXT)

    fun bottomSheetParamsTitleAndSubtitle() =
        HintDialogViewModel.EntryDataObject(title = TITLE, text = TEXT, subtitle = SUBTITLE)

    fun bottomSheetParamsTitleAndSubtitleAndImage() = HintDialogViewModel.EntryDataObject(
        title = TITLE,
        text = TEXT,
        subtitle = SUBTITLE,
        imageResId = R.drawable.referral,
    )
}
