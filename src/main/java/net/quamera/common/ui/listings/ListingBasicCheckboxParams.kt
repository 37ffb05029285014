/*
 * Bundles the settings for a listing row built around a basic checkbox with up to two text lines.
 * The companion factory turns plain strings into styled text parameters and passes every other
 * argument straight through to the constructor.
 */
package net.quamera.common.ui.listings

import net.quamera.common.ui.controls.BasicCheckboxParams
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Only line1 and checkBoxParams lack defaults, and line1 may still be null; here the bottom line
 * defaults to hidden and padding to Dp16.
 */
data class ListingBasicCheckboxParams(
    val line1: TextParams?,
    val checkBoxParams: BasicCheckboxParams,
    val line2: TextParams? = null,
    val arrowVisible: Boolean = false,
    val bottomLineVisible: Boolean = false,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val verticalAlign: ListingBasicParams.VerticalAlign = ListingBasicParams.VerticalAlign.Center,
    val onArrowClicked: (() -> Unit)? = null,
    val onClick: (() -> Unit)? = null
) {
    companion object {
        /**
         * Mirrors the constructor's defaults, so createBasic("Email", box) yields line1 as a
         * LabelL text, line2 null, and arrow and bottom line hidden.
         */
        fun createBasic(
            label: String?,
            checkBoxParams: BasicCheckboxParams,
            paragraph: String? = null,
            arrowVisible: Boolean = false,
            bottomLineVisible: Boolean = false,
            verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
            verticalAlign: ListingBasicParams.VerticalAlign = ListingBasicParams.VerticalAlign.Center,
            onArrowClicked: (() -> Unit)? = null,
            onClick: (() -> Unit)? = null
        ) =
            ListingBasicCheckboxParams(
                line1 = label?.let { TextParams.Basic(label, QuameraTextStyle.LabelL) },
                line2 = paragraph?.let {
                    // A null paragraph gives a null line2; any non-null one, even an empty string,
                    // is wrapped in ParagraphL style.
                    TextParams.Basic(
                        paragraph,
                        QuameraTextStyle.ParagraphL
                    )
                },
                checkBoxParams = checkBoxParams,
                arrowVisible = arrowVisible,
                bottomLineVisible = bottomLineVisible,
                verticalPadding = verticalPadding,
                verticalAlign = verticalAlign,
                onArrowClicked = onArrowClicked,
                onClick = onClick
            )
    }
}
