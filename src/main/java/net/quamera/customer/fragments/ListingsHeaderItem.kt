/*
 * Draws the listings heading inside a lazy list item: it reads the header text from the view model
 * state and shows a full-width SectionLabel only when that text is not empty, with 16dp padding at
 * the sides and below.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.customer.mvvm.fragments.ExploreViewModel

private class ListingsHeaderItem(
    private val fragment: ExploreFragment,
    private val listingState: State<ExploreViewModel.State>,
) {

    /**
     * Reading listingState.value during composition makes the item recompose when the state
     * changes; the fragment is the receiver so SectionLabel resolves against ExploreFragment.
     */
    @Composable
    operator fun LazyItemScope.invoke() = with(fragment) {
        if (listingState.value.bListingsHeaderText.isNotEmpty()) {
            SectionLabel(
                text = listingState.value.bListingsHeaderText,
                modifier = Modifier
                    .datadog("SectionLabel", false)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            )
        }
    }
}
