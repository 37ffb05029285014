/*
 * Renders listing text lines and badges as Compose columns. ListingTexts turns the horizontal
 * alignment in the params into a text alignment and passes each line that is present to
 * TextFromParams. TextFromParams draws Basic params as Text with bold parsing, and Spanned params
 * through SpannedText. ListingBadges stacks up to two optional badges, aligned to the end, with 8
 * dp between them.
 */
package net.quamera.common.ui.listings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.parseBold

@Composable
fun ListingTexts(
    params: TextsParams,
    modifier: Modifier = Modifier,
    modifierText1: Modifier = Modifier,
    modifierText2: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = params.alignment
    ) {
        // Only Alignment.End maps to TextAlign.End; any other alignment, such as centre, passes
        // null, so Text keeps its default.
        val textAlign = if (params.alignment == Alignment.End) TextAlign.End else null
        params.line1?.let { TextFromParams(it, modifierText1, textAlign) }
        params.line2?.let { TextFromParams(it, modifierText2, textAlign) }
    }
}

@Composable
fun ListingBadges(
    mainBadgeParams: BadgeParams?,
    additionalBadgeParams: BadgeParams?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End,
    ) {
        // A null badge is skipped, and spacedBy adds a gap only between badges that are drawn.
        mainBadgeParams?.let {
            Badge(it)
        }
        additionalBadgeParams?.let {
            Badge(it)
        }
    }
}

@Composable
fun TextFromParams(params: TextParams, modifier: Modifier = Modifier, textAlign: TextAlign? = null) {
    when (params) {
        is TextParams.Basic -> {
            Text(
                text = params.text.parseBold(),
                modifier = modifier,
                color = params.color(),
                textAlign = textAlign,
                style = params.style()
            )
        }

        is TextParams.Spanned -> {
            // This branch does not use textAlign, so end alignment reaches only Basic texts.
            SpannedText(
                params = params.params,
                modifier = modifier
            )
        }
    }
}
