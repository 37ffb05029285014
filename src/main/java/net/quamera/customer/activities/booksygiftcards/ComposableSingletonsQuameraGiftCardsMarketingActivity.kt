/*
 * Supplies lazy list item content for a gift card marketing screen. One item shows a centred title
 * and a centred description from string resources, in the theme's white content colour. The other
 * item is a fixed 16 dp vertical spacer. A lazy list can place these two pieces separately, for
 * example putting the spacer between other items.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

internal object `ComposableSingletons$QuameraGiftCardsMarketingActivityKt` {
    /**
     * Only the title has fillMaxWidth. The description's width follows its own text, so its
     * centring applies inside that width rather than across the row. The description's two padding
     * calls add up to 16 dp on each side and 4 dp on top.
     */
    internal val `lambda$961590836`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.quamera_gift_cards_marketing_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = QuameraTheme.colors.contentWhite,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingL
        )
        Text(
            text = stringResource(id = R.string.quamera_gift_cards_marketing_description),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp),
            color = QuameraTheme.colors.contentWhite,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphL
        )
    }

    /**
     * Adds a fixed 16 dp gap and draws nothing.
     */
    internal val `lambda$_1778719189`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(height = 16.dp)
        )
    }
}
