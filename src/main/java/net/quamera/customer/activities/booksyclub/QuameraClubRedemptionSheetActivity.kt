package net.quamera.customer.activities.booksyclub

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksyclub.QuameraClubRedemptionSheetViewModel
import net.quamera.shared.resources.text.asString

/**
 * Sheet that switches between preparing, ready, waiting and error content from the view model's UI
 * state.
 */
class QuameraClubRedemptionSheetActivity : BaseComposeViewModelActivity<QuameraClubRedemptionSheetViewModel>() {

    @Composable
    override fun MainContent(viewModel: QuameraClubRedemptionSheetViewModel) {
        // Collection pauses while the lifecycle is below STARTED, so state changes made in the
        // background show on return.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // While Preparing the header is empty, so back is offered only once a result state is
        // shown; dismissing the sheet still calls backPressed.
        val showBackButton = uiState !is QuameraClubRedemptionSheetViewModel.UiState.Preparing
        
        Sheet(
            params = SheetHeaderParams(
                if (showBackButton) {
                    SheetHeaderParams.Type.Back(onClick = ::backPressed)
                } else {
                    SheetHeaderParams.Type.Empty
                }
            ),
            onDismiss = ::backPressed
        ) {
            // Each branch reads the lambda's state, not uiState, so the outgoing screen keeps
            // drawing its old state while it fades out.
            Crossfade(
                targetState = uiState,
                label = "quameraClubRedemptionSheetState"
            ) { state ->
                when (state) {
                    is QuameraClubRedemptionSheetViewModel.UiState.Preparing -> {
                        RedemptionPreparingContent()
                    }

                    is QuameraClubRedemptionSheetViewModel.UiState.Ready -> {
                        RedemptionReadyContent(
                            state = state,
                            onBookNowClicked = viewModel::onBookNowClicked,
                            onClicked = viewModel::onReadyCardClicked,
                            onClose = viewModel::onCloseClicked
                        )
                    }

                    is QuameraClubRedemptionSheetViewModel.UiState.Waiting -> {
                        RedemptionWaitingContent(
                            state = state,
                            onRedeemClicked = viewModel::onRedeemClicked,
                            onClicked = viewModel::onWaitingCardClicked,
                            onClose = viewModel::onCloseClicked
                        )
                    }

                    is QuameraClubRedemptionSheetViewModel.UiState.Error -> {
                        RedemptionErrorContent(
                            title = state.title,
                            message = state.message.asString(),
                            onClose = viewModel::onCloseClicked
                        )
                    }
                }
            }
        }
    }
}
