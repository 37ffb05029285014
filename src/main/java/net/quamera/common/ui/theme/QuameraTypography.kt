package net.quamera.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The PropertyName warning is suppressed because the styles use PascalCase names, which Kotlin's
 * naming check flags on properties. Every style has a default, so a theme can replace one style by
 * named argument or copy() and keep the rest, and two instances are equal only when all styles
 * match. Headings and subheadings use the same size and line-height pairs, from 60/68sp down to
 * 18/24sp; from 20sp up each line height is the font size plus 8sp, while 18sp gets 24sp. Labels
 * and paragraphs also share pairs, from 18/24sp down to 11/12sp, so 11sp text has only 1sp of
 * extra line height. The Custom names give font size, then line height: CustomBold_14_14 is 14sp
 * on a 14sp line, and CustomSemiBold_10_16 is 10sp on a 16sp line.
 */
@Suppress("PropertyName")
data class QuameraTypography(
    // Headings
    val Heading8XL: TextStyle = headingTextStyle(
        fontSize = 60.sp,
        lineHeight = 68.sp,
    ),
    val Heading7XL: TextStyle = headingTextStyle(
        fontSize = 56.sp,
        lineHeight = 64.sp,
    ),
    val Heading6XL: TextStyle = headingTextStyle(
        fontSize = 52.sp,
        lineHeight = 60.sp,
    ),
    val Heading5XL: TextStyle = headingTextStyle(
        fontSize = 48.sp,
        lineHeight = 56.sp,
    ),
    val Heading4XL: TextStyle = headingTextStyle(
        fontSize = 44.sp,
        lineHeight = 52.sp,
    ),
    val Heading3XL: TextStyle = headingTextStyle(
        fontSize = 40.sp,
        lineHeight = 48.sp,
    ),
    val Heading2XL: TextStyle = headingTextStyle(
        fontSize = 36.sp,
        lineHeight = 44.sp,
    ),
    val HeadingXL: TextStyle = headingTextStyle(
        fontSize = 32.sp,
        lineHeight = 40.sp,
    ),
    val HeadingL: TextStyle = headingTextStyle(
        fontSize = 28.sp,
        lineHeight = 36.sp,
    ),
    val HeadingM: TextStyle = headingTextStyle(
        fontSize = 24.sp,
        lineHeight = 32.sp,
    ),
    val HeadingS: TextStyle = headingTextStyle(
        fontSize = 20.sp,
        lineHeight = 28.sp,
    ),
    val HeadingXS: TextStyle = headingTextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    // Subheadings
    val Subheading8XL: TextStyle = subHeadingTextStyle(
        fontSize = 60.sp,
        lineHeight = 68.sp,
    ),
    val Subheading7XL: TextStyle = subHeadingTextStyle(
        fontSize = 56.sp,
        lineHeight = 64.sp,
    ),
    val Subheading6XL: TextStyle = subHeadingTextStyle(
        fontSize = 52.sp,
        lineHeight = 60.sp,
    ),
    val Subheading5XL: TextStyle = subHeadingTextStyle(
        fontSize = 48.sp,
        lineHeight = 56.sp,
    ),
    val Subheading4XL: TextStyle = subHeadingTextStyle(
        fontSize = 44.sp,
        lineHeight = 52.sp,
    ),
    val Subheading3XL: TextStyle = subHeadingTextStyle(
        fontSize = 40.sp,
        lineHeight = 48.sp,
    ),
    val Subheading2XL: TextStyle = subHeadingTextStyle(
        fontSize = 36.sp,
        lineHeight = 44.sp,
    ),
    val SubheadingXL: TextStyle = subHeadingTextStyle(
        fontSize = 32.sp,
        lineHeight = 40.sp,
    ),
    val SubheadingL: TextStyle = subHeadingTextStyle(
        fontSize = 28.sp,
        lineHeight = 36.sp,
    ),
    val SubheadingM: TextStyle = subHeadingTextStyle(
        fontSize = 24.sp,
        lineHeight = 32.sp,
    ),
    val SubheadingS: TextStyle = subHeadingTextStyle(
        fontSize = 20.sp,
        lineHeight = 28.sp,
    ),
    val SubheadingXS: TextStyle = subHeadingTextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    // Labels
    val LabelXL: TextStyle = labelTextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    val LabelL: TextStyle = labelTextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
    ),
    val LabelM: TextStyle = labelTextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    val LabelS: TextStyle = labelTextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
    val LabelXS: TextStyle = labelTextStyle(
        fontSize = 11.sp,
        lineHeight = 12.sp,
    ),
    // Paragraph
    val ParagraphXL: TextStyle = paragraphTextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    val ParagraphL: TextStyle = paragraphTextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
    ),
    val ParagraphM: TextStyle = paragraphTextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    val ParagraphS: TextStyle = paragraphTextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
    val ParagraphXS: TextStyle = paragraphTextStyle(
        fontSize = 11.sp,
        lineHeight = 12.sp,
    ),
    //Custom
    val CustomBold_14_14: TextStyle = textStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 14.sp
    ),
    val CustomSemiBold_10_16: TextStyle = textStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 16.sp
    )
)
