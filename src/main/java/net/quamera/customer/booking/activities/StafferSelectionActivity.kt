/*
 * Shows a screen that lists staffers: a header with a title and a back action, then a scrolling
 * list with one StafferListItem per entry in the view model's staffersListItems flow. The list is
 * drawn again whenever that flow emits a new list.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.StafferSelectionViewModel
import net.quamera.customer.booking.views.staffers.StafferListItem

class StafferSelectionActivity : BaseActivity<StafferSelectionViewModel>() {

    /**
     * Annotated with PreviewParameter so that previews get view model suppliers from
     * StafferSelectionPreviewProvider. The body only passes the supplier on to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StafferSelectionPreviewProvider::class) viewModelSupplier: @Composable () -> StafferSelectionViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StafferSelectionViewModel) {
        // Collected only while the lifecycle is at least started. Each new emission recomposes the
        // header and the list below it.
        val staffers by viewModel.staffersListItems.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.streamlined_booking_staffer_selection_title),
                    back = ClickableItem.Show(::backPressed)
                )
            )

            LazyColumn {
                // stafferId keys each row so that rows keep their state when the list changes.
                // Compose throws if two entries share a stafferId.
                items(items = staffers, key = { it.stafferId }) { stafferParams ->
                    StafferListItem(params = stafferParams)
                }
            }
        }
    }
}
