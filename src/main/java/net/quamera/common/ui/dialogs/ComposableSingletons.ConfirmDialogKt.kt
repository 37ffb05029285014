/*
 * Fixed composable lambdas that each draw one button or one consent sentence, with hard-coded
 * labels and, where a handler is passed, a click handler that does nothing. They take no
 * parameters and share no state, so each fits any `@Composable () -> Unit` slot and can be invoked
 * in any order.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Primary button in its default colour; the empty onClick means a tap has no effect.
 */
@Suppress("TestFunctionName")
internal val primaryButtonContent: @Composable () -> Unit = {
    PrimaryButton(text = "Primary Button", onClick = {})
}

@Suppress("TestFunctionName")
internal val secondaryButtonContent: @Composable () -> Unit = {
    SecondaryButton(text = "Secondary Button", onClick = {})
}

/**
 * SpannedText gets the raw string with its `<a>` tag plus two style sets: secondary-colour
 * ParagraphM for normal text, and sea-colour LabelM with an empty onClick for the clickable part.
 * The modifier makes it fill the width with a 16dp gap above.
 */
@Suppress("TestFunctionName")
internal val marketingConsentTextContent: @Composable () -> Unit = {
    val text = "I confirm that I have read the <a href=\"tag\">marketing information</a>"
    val textProperties = SpannedTextParams.TextProperties(
        color = QuameraColor.ContentSecondary,
        style = QuameraTextStyle.ParagraphM,
    )
    val clickableTextProperties = SpannedTextParams.ClickableTextProperties(
        textProperties = SpannedTextParams.TextProperties(
            color = QuameraColor.ContentSea,
            style = QuameraTextStyle.LabelM,
        ),
        onClick = {},
    )
    SpannedText(
        params = SpannedTextParams(
            text = text,
            normalTextProperties = textProperties,
            clickableTextProperties = clickableTextProperties
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
    )
}

/**
 * Draws the same button as secondaryButtonContent.
 */
@Suppress("TestFunctionName")
internal val anotherSecondaryButtonContent: @Composable () -> Unit = {
    SecondaryButton(text = "Secondary Button", onClick = {})
}

/**
 * Secondary button in the Cancel colour variant.
 */
@Suppress("TestFunctionName")
internal val cancelSecondaryButtonContent: @Composable () -> Unit = {
    SecondaryButton(text = "Secondary Button",
        color = ActionButtonParams.SecondaryColor.Cancel, onClick = {})
}

/**
 * Primary button in the White colour variant; no onClick argument is passed here.
 */
@Suppress("TestFunctionName")
internal val whitePrimaryButtonContent: @Composable () -> Unit = {
    PrimaryButton(text = "Primary Button",
        color = ActionButtonParams.PrimaryColor.White)
}

/**
 * Secondary button in the Outlined colour variant, also without an onClick argument.
 */
@Suppress("TestFunctionName")
internal val outlinedSecondaryButtonContent: @Composable () -> Unit = {
    SecondaryButton(text = "Seconday Button",
        color = ActionButtonParams.SecondaryColor.Outlined)
}
