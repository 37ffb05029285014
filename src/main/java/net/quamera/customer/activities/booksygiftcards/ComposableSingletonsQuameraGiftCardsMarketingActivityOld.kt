/*
 * Supplies pieces of an older gift card marketing screen. Two lazy item blocks show a centred
 * label and a centred description in the theme's primary content colour. Each carries a test tag
 * so UI tests can find it. A third value starts the older marketing view model with a default
 * entry object. Together they set the label, description and start behaviour of that screen.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModelOld

internal object `ComposableSingletons$QuameraGiftCardsMarketingActivityOldKt` {
    /**
     * A 44 dp top padding sets the label's distance from the content above it. The test tag string
     * must match the one that tests look up.
     */
    internal val `lambda$1261862313`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.quamera_gift_card),
            modifier = Modifier.fillMaxWidth()
                .padding(top = 44.dp)
                .testTag("quamera_gift_cards_marketing_gift_card_old_label"),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingM
        )
    }

    /**
     * The chained paddings combine to 16 dp on top, 24 dp on the bottom and 16 dp on each side,
     * inside the full-width bounds.
     */
    internal val `lambda$672584530`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.quamera_gift_card_desc),
            modifier = Modifier.fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp)
                .padding(horizontal = 16.dp)
                .testTag("quamera_gift_cards_marketing_gift_card_old_description"),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM
        )
    }

    /**
     * Calls start with an entry object built from its default constructor, with no arguments.
     */
    internal val `lambda$_997337171`: @Composable QuameraGiftCardsMarketingViewModelOld.() -> Unit = {
        start(QuameraGiftCardsMarketingViewModelOld.EntryDataObject())
    }
}
