package net.quamera.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The PropertyName warning is suppressed because the custom style names hold underscores, which Kotlin's
 * naming check flags on properties. Every style has a default, so a theme can replace one style by
 * named argument or copy() and keep the rest, and two instances are equal only when all styles
 * match. Headings and subheadings use the same size and line-height pairs, from 60/68sp down to
 * 18/24sp; from 20sp up each line height is the font size plus 8sp, while 18sp gets 24sp. Labels
 * and paragraphs also share pairs, from 18/24sp down to 11/12sp, so 11sp text has only 1sp of
 * extra line height. The Custom names give font size, then line height: customBold_14_14 is 14sp
 * on a 14sp line, and customSemiBold_10_16 is 10sp on a 16sp line.
 */
@Suppress("PropertyName")
data class QuameraTypography(
    // Headings
    val heading8XL: TextStyle = headingTextStyle(
        fontSize = 60.sp,
        lineHeight = 68.sp,
    ),
    val heading7XL: TextStyle = headingTextStyle(
        fontSize = 56.sp,
        lineHeight = 64.sp,
    ),
    val heading6XL: TextStyle = headingTextStyle(
        fontSize = 52.sp,
        lineHeight = 60.sp,
    ),
    val heading5XL: TextStyle = headingTextStyle(
        fontSize = 48.sp,
        lineHeight = 56.sp,
    ),
    val heading4XL: TextStyle = headingTextStyle(
        fontSize = 44.sp,
        lineHeight = 52.sp,
    ),
    val heading3XL: TextStyle = headingTextStyle(
        fontSize = 40.sp,
        lineHeight = 48.sp,
    ),
    val heading2XL: TextStyle = headingTextStyle(
        fontSize = 36.sp,
        lineHeight = 44.sp,
    ),
    val headingXL: TextStyle = headingTextStyle(
        fontSize = 32.sp,
        lineHeight = 40.sp,
    ),
    val headingL: TextStyle = headingTextStyle(
        fontSize = 28.sp,
        lineHeight = 36.sp,
    ),
    val headingM: TextStyle = headingTextStyle(
        fontSize = 24.sp,
        lineHeight = 32.sp,
    ),
    val headingS: TextStyle = headingTextStyle(
        fontSize = 20.sp,
        lineHeight = 28.sp,
    ),
    val headingXS: TextStyle = headingTextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    // Subheadings
    val subheading8XL: TextStyle = subHeadingTextStyle(
        fontSize = 60.sp,
        lineHeight = 68.sp,
    ),
    val subheading7XL: TextStyle = subHeadingTextStyle(
        fontSize = 56.sp,
        lineHeight = 64.sp,
    ),
    val subheading6XL: TextStyle = subHeadingTextStyle(
        fontSize = 52.sp,
        lineHeight = 60.sp,
    ),
    val subheading5XL: TextStyle = subHeadingTextStyle(
        fontSize = 48.sp,
        lineHeight = 56.sp,
    ),
    val subheading4XL: TextStyle = subHeadingTextStyle(
        fontSize = 44.sp,
        lineHeight = 52.sp,
    ),
    val subheading3XL: TextStyle = subHeadingTextStyle(
        fontSize = 40.sp,
        lineHeight = 48.sp,
    ),
    val subheading2XL: TextStyle = subHeadingTextStyle(
        fontSize = 36.sp,
        lineHeight = 44.sp,
    ),
    val subheadingXL: TextStyle = subHeadingTextStyle(
        fontSize = 32.sp,
        lineHeight = 40.sp,
    ),
    val subheadingL: TextStyle = subHeadingTextStyle(
        fontSize = 28.sp,
        lineHeight = 36.sp,
    ),
    val subheadingM: TextStyle = subHeadingTextStyle(
        fontSize = 24.sp,
        lineHeight = 32.sp,
    ),
    val subheadingS: TextStyle = subHeadingTextStyle(
        fontSize = 20.sp,
        lineHeight = 28.sp,
    ),
    val subheadingXS: TextStyle = subHeadingTextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    // Labels
    val labelXL: TextStyle = labelTextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    val labelL: TextStyle = labelTextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
    ),
    val labelM: TextStyle = labelTextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    val labelS: TextStyle = labelTextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
    val labelXS: TextStyle = labelTextStyle(
        fontSize = 11.sp,
        lineHeight = 12.sp,
    ),
    // Paragraph
    val paragraphXL: TextStyle = paragraphTextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    val paragraphL: TextStyle = paragraphTextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
    ),
    val paragraphM: TextStyle = paragraphTextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    val paragraphS: TextStyle = paragraphTextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
    val paragraphXS: TextStyle = paragraphTextStyle(
        fontSize = 11.sp,
        lineHeight = 12.sp,
    ),
    //Custom
    val customBold_14_14: TextStyle = textStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 14.sp
    ),
    val customSemiBold_10_16: TextStyle = textStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 16.sp
    )
)
