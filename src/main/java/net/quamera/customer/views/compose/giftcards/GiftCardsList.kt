/*
 * Renders a vertically scrolling gift card screen: a header, then one GiftCard per entry in
 * params.giftCards, then an optional loader row. The list state reports reaching the end of the
 * list through params.onScrollEndReached, and params.showListLoader decides whether the trailing
 * loader is shown. The bottom padding grows by a caller-supplied inset in pixels. A preview lays
 * out the same cards without lazy loading.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd

@Composable
internal fun GiftCardsList(
    params: GiftCardsListParams,
    insetBottom: Int,
) {
    // The helper decides when the end has been reached; this lambda only forwards that event to
    // params.
    val listState = rememberLazyListStateWithOnScrolledToEnd(
        onScrolledToEnd = { params.onScrollEndReached() },
    )

    LazyColumn(
        modifier = Modifier.datadog("LazyColumn").fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 12.dp + with(LocalDensity.current) { insetBottom.toDp() },
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            GiftCardsListHeader()
        }

        items(params.giftCards) {
            GiftCard(modifier = Modifier.datadog("GiftCard"), params = it)
        }

        // The loader is added as the last item, so it sits below the final card whenever
        // showListLoader is true.
        if (params.showListLoader) {
            item {
                ListLoader()
            }
        }
    }
}

@Preview
@Composable
fun GiftCardsListPreview(
    @PreviewParameter(GiftCardsListPreviewProvider::class)
    params: GiftCardsListParams,
) {
    Column(
        modifier = Modifier.datadog("Column").padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 12.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The preview keeps the list's padding and spacing, but leaves out the header, the loader
        // and the inset.
        for (giftCard in params.giftCards) {
            GiftCard(modifier = Modifier.datadog("GiftCard"), params = giftCard)
        }
    }
}
