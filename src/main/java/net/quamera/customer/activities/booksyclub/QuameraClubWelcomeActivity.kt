package net.quamera.customer.activities.booksyclub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.datadog.android.compose.instrumentedDatadog
import net.quamera.common.base.core.android.CorePreviewProvider
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksyclub.QuameraClubWelcomeViewModel

class QuameraClubWelcomeActivity : BaseComposeViewModelActivity<QuameraClubWelcomeViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraClubWelcomePreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraClubWelcomeViewModel,
    ) {
        // Overridden only so @PreviewParameter can attach the preview provider. Behaviour is
        // unchanged from the inherited version.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: QuameraClubWelcomeViewModel,
    ) {
        // Datadog tracking under this screen name comes before the default root modifier.
        QuameraClubWelcomeContent(
            modifier = Modifier.instrumentedDatadog("QuameraClubWelcomeContent", false).then(getDefaultRootModifier()),
            onBackPressed = viewModel::backPressed,
            onStartEarningClick = viewModel::onStartEarningClick,
        )
    }
}

private class QuameraClubWelcomePreviewProvider :
    BasePreviewProvider<QuameraClubWelcomeViewModel>() {
    /**
     * Yields a single preview case: a mocked view model built from a default EntryDataObject.
     */
    override fun provideValues(
        factory: CorePreviewProvider<QuameraClubWelcomeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            QuameraClubWelcomeViewModel.EntryDataObject(),
        ),
    )
}
