/*
 * Shows a bottom sheet explaining how the club works and turns every user gesture into a
 * HowItWorksSheetIntent for a Hilt-provided view model. The view model answers with one-shot side
 * effects, which this screen maps to navigator calls that either close the sheet with a result or
 * open explore. The content composable is stateless and only takes the onAction callback, so the
 * preview can render it without a view model.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.customer.features.booksyclub.impl.navigation.QuameraClubNavigator
import net.quamera.customer.ui.booksyclub.QuameraClubHowItWorksSection
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.rememberComposeNavigatorOf

@Composable
internal fun HowItWorksSheetScreen(
    viewModel: HowItWorksSheetViewModel = hiltViewModel()
) {
    // The navigator is remembered across recompositions, so the side-effect handler below always
    // calls the same instance.
    val navigator = rememberComposeNavigatorOf<QuameraClubNavigator>()

    // System back, the header back arrow and a tap outside the sheet all send the same BackClick
    // intent, so the view model decides the result for every dismissal path.
    BackHandler {
        viewModel.onAction(HowItWorksSheetIntent.BackClick)
    }

    // Side effects are collected as events rather than state, so each navigation call runs once
    // per emission. FinishWithResult forwards the view model's own result value to the navigator.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            is HowItWorksSheetSideEffect.FinishWithResult -> {
                navigator.finishWithResult(sideEffect.result)
            }
            HowItWorksSheetSideEffect.NavigateToSearch -> {
                navigator.navigateToExplore()
            }
        }
    }

    Sheet(
        sheetHeaderParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Back(
                onClick = {
                    viewModel.onAction(HowItWorksSheetIntent.BackClick)
                }
            )
        ),
        outsideClicked = {
            viewModel.onAction(HowItWorksSheetIntent.BackClick)
        }
    ) {
        // The method reference passes each intent from the content straight to the view model
        // unchanged.
        HowItWorksSheetContent(onAction = viewModel::onAction)
    }
}

@Composable
private fun HowItWorksSheetContent(
    onAction: (HowItWorksSheetIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // verticalScroll comes before padding, so the 16.dp inset lies inside the scrollable area and
    // scrolls with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        QuameraClubHowItWorksSection()

        Spacer(Modifier.height(24.dp))

        PrimaryButton(
            text = stringResource(id = net.quamera.customer.basic.R.string.quamera_club_dashboard_button_earn_points),
            color = ActionButtonParams.PrimaryColor.Black,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onAction(HowItWorksSheetIntent.EarnPointsClick)
            }
        )

        Spacer(Modifier.height(8.dp))

        // Close sends CloseClick instead of BackClick, so the view model can tell this button
        // apart from the other dismissals.
        TertiaryButton(
            text = stringResource(id = net.quamera.customer.basic.R.string.close),
            color = ActionButtonParams.TertiaryColor.Black,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onAction(HowItWorksSheetIntent.CloseClick)
            }
        )
    }
}

@Preview
@Composable
private fun HowItWorksSheetContentPreview() {
    // The no-op callback lets the preview render without a view model or navigator.
    HowItWorksSheetContent(onAction = {})
}
