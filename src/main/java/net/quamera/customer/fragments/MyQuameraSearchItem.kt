/*
 * Renders a search field inside a lazy-list item scope. It shows no text and a localized hint,
 * ignores typed changes, and passes clicks to the view model's onSearchClicked.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.customer.R
import net.quamera.customer.mvvm.fragments.MyQuameraViewModel

internal class MyQuameraSearchItem(private val viewModel: MyQuameraViewModel) {
    @Composable
    fun invoke(itemScope: LazyItemScope) = with(itemScope) {
        // The unnamed false fills the fifth parameter by position. With text fixed as empty and
        // onValueChange doing nothing, typing never changes the field. remember, keyed on
        // viewModel, reuses one bound onSearchClicked reference across recompositions until a
        // different view model arrives.
        val params = SearchParams(
            text = "",
            hint = stringResource(R.string.search_what),
            color = SearchParams.Color.Gray,
            size = SearchParams.Size.Large,
            false,
            onValueChange = {},
            onClick = remember(viewModel) { viewModel::onSearchClicked },
        )
        // The horizontal 16dp padding and the 24dp top padding apply one after the other. Tests
        // find the field by "my_quamera_search".
        Search(
            params = params,
            modifier = Modifier
                .datadog(name = "Search")
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp)
                .testTag("my_quamera_search"),
        )
    }
}
