/*
 * Shows a searchable list of countries for choosing a phone prefix, driven by two state flows on
 * PhonePrefixViewModel. The search text is collected into the search field, and each edit goes
 * back through onSearchChanged. The listData value then decides what is drawn: a lazy list,
 * optionally headed by a "current" country block, or a large empty-state panel. Tapping any row,
 * including the header country, calls onCountrySelected with that row's CountryData.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel

class PhonePrefixActivity : BaseComposeViewModelActivity<PhonePrefixViewModel>() {

    /**
     * Test tag strings that UI tests use to find the search field and the list; renaming them
     * breaks those lookups.
     */
    object EspressoTestTags {
        const val SEARCH = "phone_prefix_search"
        const val LIST = "phone_prefix_list"
    }

    /**
     * Preview entry point: the supplier comes from PhonePrefixPreviewProvider, and the call is
     * handed to the base class implementation.
     */
    @CustomFontScalePreviews
    @Composable
    override fun MainContent(
        @PreviewParameter(PhonePrefixPreviewProvider::class)
        viewModelSupplier: @Composable () -> PhonePrefixViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PhonePrefixViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // updates that arrive while the screen is in the background are picked up on return.
        val search = viewModel.search.collectAsStateWithLifecycle()
        val listData = viewModel.listData.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.phone_prefix_title),
                    back = ClickableItem.Show {
                        backPressed()
                    },
                ),
            )

            Search(
                params = SearchParams(
                    text = search.value,
                    hint = stringResource(R.string.search),
                    onValueChange = viewModel::onSearchChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
                    .testTag(EspressoTestTags.SEARCH),
            )

            // When hasData() is false, the list is skipped and the no-results empty state is shown
            // instead.
            if (listData.value.hasData()) {
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    modifier = Modifier
                        .weight(1f)
                        .testTag(EspressoTestTags.LIST),
                ) {
                    // headerCountry is optional; when it is null, no "current" block is added and
                    // the list starts directly with the countries.
                    listData.value.headerCountry?.let {
                        item {
                            Column {
                                Label(stringResource(R.string.phone_prefix_current))
                                // The bottom line is turned off here because the "different" label
                                // directly below already separates this row from the rest of the
                                // list.
                                CountryItem(
                                    countryData = it,
                                    bottomLineVisible = false,
                                    onClick = { viewModel.onCountrySelected(country = it) },
                                )
                                Label(stringResource(R.string.phone_prefix_different))
                            }
                        }
                    }

                    // No key is given, so rows are identified by position and change as the
                    // filtered list shrinks or grows.
                    items(listData.value.countries) {
                        CountryItem(it) { viewModel.onCountrySelected(country = it) }
                    }
                }
            } else {
                // Centred under the search field with a 32dp top gap, so the search field stays
                // visible and the user can change the query.
                EmptyState(
                    params = EmptyStateParams(
                        mode = EmptyStateParams.Mode.Large(
                            texts = EmptyStateParams.Texts.HeaderAndDescription(
                                header = stringResource(R.string.phone_prefix_no_results_title),
                                description = stringResource(R.string.phone_prefix_no_results_description),
                            ),
                        ),
                        imageType = EmptyStateParams.ImageType.Search
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp)
                        .align(Alignment.CenterHorizontally),
                )
            }
        }
    }

    @Composable
    private fun Label(text: String) {
        Text(
            text = text.uppercase(),
            style = QuameraTheme.typography.labelS,
            color = QuameraTheme.colors.contentSecondary,
            modifier = Modifier.padding(vertical = 16.dp)
        )
    }

    /**
     * Wraps ListingBasicOption; bottomLineVisible defaults to true, so only the header row turns
     * its separator off.
     */
    @Composable
    private fun CountryItem(
        countryData: PhonePrefixViewModel.CountryData,
        bottomLineVisible: Boolean = true,
        onClick: () -> Unit
    ) {
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = countryData.getDisplayText(),
                bottomLineVisible = bottomLineVisible,
                onClick = onClick,
            ),
        )
    }
}
