/*
 * Shows a bottom sheet that lets the user pick how reviews are sorted and confirm the choice. The
 * options come from the view model's sortingOptions flow and are drawn as a scrolling list of
 * radio rows under a heading. Tapping the header's close action or outside the sheet goes back,
 * while the apply button hands off to the view model. Selection state is not kept here: every row
 * is drawn from whatever the flow last emitted.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.reviews.ReviewsSortingDialogViewModel

class ReviewsSortingDialogActivity : BaseComposeViewModelActivity<ReviewsSortingDialogViewModel>() {

    /**
     * Preview entry point; the annotation lets tooling pass in a view model from
     * ReviewsSortingDialogPreviewProvider, and the real work is delegated to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ReviewsSortingDialogPreviewProvider::class) viewModelSupplier: @Composable () -> ReviewsSortingDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReviewsSortingDialogViewModel) {
        // Collected only while the lifecycle is at least started, so each new emission recomposes
        // the list.
        val sortingOptions by viewModel.sortingOptions.collectAsStateWithLifecycle()

        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                SheetHeaderParams.Type.Done(
                    customText = stringResource(R.string.close),
                    onClick = ::backPressed
                )
            ),
            outsideClicked = ::backPressed
        ) {

            Text(
                text = stringResource(R.string.sort_by),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                style = QuameraTheme.typography.headingL,
                color = QuameraTheme.colors.contentPrimary
            )

            // Weight without fill lets a short list keep its natural height but makes a long one
            // scroll, so the heading and apply button stay visible.
            LazyColumn(
                modifier = Modifier.weight(1f, fill = false),
                contentPadding = PaddingValues(top = 8.dp, bottom = 40.dp)
            ) {
                items(sortingOptions) {
                    ListingBasicRadio(
                        it,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }

            PrimaryButton(
                text = stringResource(R.string.apply_button),
                onClick = viewModel::onApplyClicked,
                modifier = Modifier
                    .drawTopLine(QuameraTheme.colors.borderPrimary)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            )

        }
    }
}
