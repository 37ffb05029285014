/*
 * Renders a service-selection screen with a header holding a close icon, a search field bound to
 * the view model's query, and a lazy list built from the view model's UI state. State is collected
 * with lifecycle awareness, so each new emission recomposes the list. Close clicks and search
 * edits go straight to the view model. Each category adds a run of keyed list items: grouped ones
 * add a sticky header, and expanded ones may add a footer.
 */
package net.quamera.customer.booking.activities.services

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.booking.R
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.services.ServicesViewModel
import net.quamera.customer.booking.mvvm.services.ServicesViewModel.ServiceCategoryUiState

class ServicesActivity : BaseActivity<ServicesViewModel>() {

    /**
     * Each prefix is joined with a category id to form a LazyColumn key, so one category's header,
     * spacers and footer never share a key.
     */
    companion object {
        // keys for items
        const val KEY_CATEGORY_ = "CATEGORY_"
        const val KEY_CATEGORY_TOP_SPACER = "CATEGORY_TOP_SPACER_"
        const val KEY_CATEGORY_BOTTOM_SPACER = "CATEGORY_BOTTOM_SPACER_"
        const val KEY_CATEGORY_FOOTER = "CATEGORY_FOOTER_"
    }

    /**
     * The body only delegates to the base implementation; the override exists to carry the
     * PreviewParameter annotation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ServicesPreviewProvider::class) viewModelSupplier: @Composable () -> ServicesViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ServicesViewModel) {
        // Collection pauses while the lifecycle is below STARTED, and reading through the delegate
        // recomposes this content on each new state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // header
            Header(
                HeaderParams.createComplex(
                    title = stringResource(id = R.string.add_service_title),
                    rightIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_close_large,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = viewModel::backPressed
                    )
                )
            )

            // search
            Search(
                params = SearchParams(
                    text = viewModel.searchQuery,
                    hint = stringResource(id = R.string.search_for_services),
                    onValueChange = viewModel::onSearchChange
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            )

            // services to select
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 24.dp)
                    .testTag("services_list")
            ) {
                // Categories are emitted in list order, and the lambda parameter shadows the outer
                // uiState with one category's state. Two categories with the same id would produce
                // duplicate keys, which LazyColumn rejects at runtime.
                uiState.serviceCategories.forEach { uiState -> serviceCategory(uiState) }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun LazyListScope.serviceCategory(
        category: ServicesViewModel.ServiceCategoryUiState
    ) {
        // Only Grouped categories get a sticky header and an 8dp top spacer. For id 7 these are
        // keyed "CATEGORY_7" and "CATEGORY_TOP_SPACER_7".
        if (category is ServiceCategoryUiState.Grouped) {
            stickyHeader(
                key = "${KEY_CATEGORY_}${category.id}"
            ) { serviceCategoryHeader(category) }
            item(key = "$KEY_CATEGORY_TOP_SPACER${category.id}") {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // A null service list ends the category here, so it gets no footer and no bottom spacer.
        // An empty list still falls through to the bottom spacer.
        val services = category.services ?: return
        items(
            items = services,
            key = { service -> serviceCategoryKey(service) }
        ) { service ->
            serviceCategoryItem(service)
        }

        // A footer appears only when the category is an Expanded grouped one and its footer is
        // non-null.
        if (category is ServiceCategoryUiState.Grouped.Expanded) {
            category.footer?.let { footer ->
                item(
                    key = "$KEY_CATEGORY_FOOTER${category.id}"
                ) {
                    serviceCategoryFooter(footer)
                }
            }
        }

        // Every category with a non-null service list ends with a 16dp gap, keyed for example
        // "CATEGORY_BOTTOM_SPACER_7".
        item(key = "$KEY_CATEGORY_BOTTOM_SPACER${category.id}") {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
