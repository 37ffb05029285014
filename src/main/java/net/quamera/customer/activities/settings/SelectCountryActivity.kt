/*
 * Shows a country picker: a header with a back action above a scrolling list of radio rows. The
 * rows come from the view model's countriesListing flow, collected with lifecycle awareness, so
 * each emission redraws the list. For design previews, the preview provider gives the first
 * MainContent overload a supplier of a mocked view model whose config lists four country codes.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.SelectCountryViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class SelectCountryActivity : BaseComposeViewModelActivity<SelectCountryViewModel>() {

    // Feeds the mocked view models of the preview provider into the base content
    @Composable
    protected override fun MainContent(
        @PreviewParameter(SelectCountryPreviewProvider::class) viewModelSupplier: @Composable () -> SelectCountryViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    protected override fun MainContent(viewModel: SelectCountryViewModel) {
        // Collection pauses while the lifecycle is below STARTED (the library default), and each
        // new list value recomposes the column below.
        val list by viewModel.countriesListing.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back action calls backPressed, so it behaves like the system back button.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.profile_select_country),
                    back = ClickableItem.Show { backPressed() },
                ),
            )
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Rows are built from the count and looked up by index, so an empty list shows
                // only the header; each entry is already a finished radio parameter object.
                items(list.size) { index ->
                    ListingBasicRadio(params = list[index], modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }

    }

}

/**
 * The sequence yields one element, so one preview renders; it uses a default entry object, an
 * empty trailing lambda, and a cached config holding "pl", "us", "gb" and "fr".
 */
private class SelectCountryPreviewProvider : BasePreviewProvider<SelectCountryViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<SelectCountryViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = SelectCountryViewModel.EntryDataObject(),
            cacheResolver = MockCacheResolver(
                mockedConfig = Config(countries = listOf("pl", "us", "gb", "fr")),
            ),
        ) {}
    )
}
