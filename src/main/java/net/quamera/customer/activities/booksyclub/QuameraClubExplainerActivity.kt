package net.quamera.customer.activities.booksyclub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.datadog.android.compose.instrumentedDatadog
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksyclub.QuameraClubExplainerViewModel

class QuameraClubExplainerActivity : BaseComposeViewModelActivity<QuameraClubExplainerViewModel>() {

    /**
     * Overridden only to attach the preview provider to the supplier parameter. It then defers to
     * super unchanged.
     */
    @Composable
    override fun MainContent(@PreviewParameter(QuameraClubExplainerPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraClubExplainerViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraClubExplainerViewModel) {
        // Callbacks are passed by position, so their order must match QuameraClubExplainerContent:
        // back, confirm membership, then terms.
        QuameraClubExplainerContent(
            Modifier.instrumentedDatadog("QuameraClubExplainerContent", false)
                .then(getDefaultRootModifier()),
            viewModel::backPressed,
            viewModel::onConfirmMembershipClick,
            viewModel::onTermsAndConditionsClick,
        )
    }
}
