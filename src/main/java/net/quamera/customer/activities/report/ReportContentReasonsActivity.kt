/*
 * Shows the report reasons as a sheet whose back header calls backPressed. Each reason from the
 * view model becomes a tappable row with an arrow, and a tap goes to the view model's
 * onReasonClicked. The preview-parameter overload only forwards to the base class, so previews can
 * supply mocked view models.
 */
package net.quamera.customer.activities.report

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.report.ReportContentReasonsViewModel

class ReportContentReasonsActivity : BaseComposeViewModelActivity<ReportContentReasonsViewModel>() {

    @Composable
    protected override fun MainContent(@PreviewParameter(ReportContentReasonsPreviewProvider::class) viewModelSupplier: @Composable () -> ReportContentReasonsViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReportContentReasonsViewModel) {
        Sheet(
            sheetHeaderParams = SheetHeaderParams(type = SheetHeaderParams.Type.Back(title = stringResource(R.string.report_illegal_content), onClick = ::backPressed)),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                // A reason whose text is null renders with an empty label rather than being
                // skipped.
                val reasons = viewModel.reasons
                // With three reasons, indices 0 and 1 get a bottom line and index 2 does not,
                // because the index is compared against size minus one.
                itemsIndexed(items = reasons) { index, reason ->
                    ListingBasicOption(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        params = ListingBasicOptionParams(
                            text = reason.text ?: "",
                            arrowVisible = true,
                            // no divider below the last reason
                            bottomLineVisible = index < viewModel.reasons.size.dec(),
                            onClick = { viewModel.onReasonClicked(reason) },
                        ),
                    )
                }
            }
        }
    }
}
