package net.quamera.customer.activities.booksyclub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.datadog.android.compose.instrumentedDatadog
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksyclub.QuameraClubInfoViewModel

class QuameraClubInfoActivity : BaseComposeViewModelActivity<QuameraClubInfoViewModel>() {
    @Composable
    override fun MainContent(
        viewModel: QuameraClubInfoViewModel,
    ) {
        // The Datadog-tracked modifier comes first and the default root modifier is chained after
        // it. All back and click handling is passed through to the view model.
        QuameraClubInfoContent(
            modifier = Modifier.instrumentedDatadog("QuameraClubInfoContent", false).then(getDefaultRootModifier()),
            onBackPressed = viewModel::backPressed,
            onCloseClick = viewModel::onCloseClick,
            onEarnPointsClick = viewModel::onEarnPointsClick,
            onGetInTouchClick = viewModel::onGetInTouchClick,
            onTermsAndConditionsClick = viewModel::onTermsAndConditionsClick,
        )
    }
}
