/*
 * Holds a composable lambda that shows the gift cards banner with an empty click handler and a
 * Datadog-tagged modifier named after the banner.
 */
package net.quamera.customer.views.booksygiftcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog

internal val quameraGiftCardsBannerContent: @Composable (FocusRequester) -> Unit = { requester: FocusRequester ->
    QuameraGiftCardsBanner(
        params = QuameraGiftCardsBannerParams(onClick = {}),
        modifier = Modifier.datadog("QuameraGiftCardsBanner", false),
    )
}
