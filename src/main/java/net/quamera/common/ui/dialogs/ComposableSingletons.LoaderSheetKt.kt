/*
 * Composable pieces for a loader sheet: a static sample layout, an indicator that switches on the
 * LoaderSheetParams subtype, and a text block. The indicator runs in an AnimatedContentScope. It
 * draws a result icon for Result and a default or custom animation for Loading. It draws nothing
 * for any other subtype. The indicator and text carry test tags so UI tests can find them.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.Loader
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.parseBold

/**
 * Static sample sheet: a 16dp-padded column that centres its children horizontally, with 16dp
 * between each one.
 */
@Suppress("TestFunctionName")
internal val sampleLoaderSheetContent: @Composable () -> Unit = {
    Column(modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Circular icon of Warning type built from the large warning drawable.
        CircleModalIcon(params = CircleModalIconParams(
            CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
            CircleModalIconParams.Type.Warning))
        Text(text = "Payment completed successfully! Payment completed successfully!",
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingM)
        Text(text = "Spend less time chasing payments and more time doing what you love. Zentro Terminal allows you to process card.",
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM)
        // Row with a gift icon at the start and a chevron at the end, each wrapped in
        // ClickableContent, with the text centred vertically.
        ListingBasic(params = ListingBasicParams(startIcon = ClickableContent(IconParams(iconId = R.drawable.payments_gift)),
            mainTextsParams = TextsParams(line1 = TextParams.Basic(text = "Have a referral code?",
                style = QuameraTextStyle.ParagraphL)), verticalAlign = ListingBasicParams.VerticalAlign.Center, endIcon = ClickableContent(IconParams(iconId = R.drawable.control_chevron_right_large))))
        // Text-only row with 8dp vertical padding and its bottom line hidden.
        ListingBasic(params = ListingBasicParams(mainTextsParams = TextsParams(line1 = TextParams.Basic(text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. ",
            style = QuameraTextStyle.LabelL)), verticalAlign = ListingBasicParams.VerticalAlign.Center, verticalPadding = ListingVerticalPadding.Dp8, bottomLineVisible = false))
        Alert(params = AlertParams("Lorem ipsum dolor sit amet, consectet adipiscing elit.", AlertParams.Type.Warning))
        PrimaryButton(text = "Got it",
            onClick = {})
    }
}

/**
 * The else branch is empty, so any subtype other than Result or Loading leaves the indicator area
 * blank.
 */
@Suppress("TestFunctionName")
internal val loaderSheetIndicatorContent: @Composable AnimatedContentScope.(LoaderSheetParams) -> Unit = { loaderParams ->
    when (loaderParams) {
        is LoaderSheetParams.Result -> {
            LoaderSheetResultIcon(loaderParams.type)
        }

        is LoaderSheetParams.Loading -> {
            // Both loading branches start from this tagged modifier, so the same test tag finds
            // whichever loader is drawn; each branch then appends its own size.
            val modifier = Modifier.testTag("loader_sheet_loader")
            val customLoaderAnimation = loaderParams.customLoaderAnimation
            // Without a custom animation the default loader is shown
            if (customLoaderAnimation == null) {
                // Default loader fixed at an 80dp square.
                Loader(modifier.size(80.dp))
            } else {
                // The custom animation's resource and size both come from customLoaderAnimation.
                // The size number is converted with .dp, so a size of 120 gives a 120dp square.
                AnimationFromSource(
                    AnimationFromSourceParams(
                        source = customLoaderAnimation.animationResId,
                    ),
                    modifier.size(customLoaderAnimation.size.dp),
                )
            }
        }

        else -> {}
    }
}

/**
 * Shows the given string after parseBold, centre-aligned with 16dp above it, and tags it
 * loader_sheet_text.
 */
@Suppress("TestFunctionName")
internal val loaderSheetTextContent: @Composable (String) -> Unit = { text ->
    Text(text = text.parseBold(),
        modifier = Modifier
            .padding(top = 16.dp)
            .testTag("loader_sheet_text"),
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.paragraphM)
}
