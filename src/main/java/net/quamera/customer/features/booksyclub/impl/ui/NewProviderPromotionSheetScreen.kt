/*
 * Shows a sheet that explains a three-step promotion and sends every user interaction to a view
 * model. The public screen gets its model from Hilt and collects its uiState in a lifecycle-aware
 * way. It then passes the state fields and the model's onAction to a stateless content composable.
 * Taps become NewProviderPromotionSheetIntent values, and the model replies through its sideEffect
 * flow, which the screen maps onto navigator calls. The system back press, the header back button
 * and a tap outside the sheet all send the same BackClick intent, so back handling lives in one
 * place in the model.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.features.booksyclub.impl.navigation.QuameraClubNavigator
import net.quamera.customer.ui.booksyclub.QuameraClubStepRow
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.resources.text.rememberMarkdownAnnotatedString
import net.quamera.shared.resources.text.textResource

/**
 * A caller may pass its own model; otherwise hiltViewModel resolves one scoped to the current
 * ViewModelStoreOwner.
 */
@Composable
fun NewProviderPromotionSheetScreen(
    model: NewProviderPromotionSheetViewModel = hiltViewModel(),
) {
    // The cast runs once per navigator instance, and the screen throws during composition if the
    // current navigator is not a QuameraClubNavigator. Side effects below depend on its navigation
    // methods.
    val navigator = currentComposeNavigator.let { navigator ->
        remember(navigator) {
            navigator as? QuameraClubNavigator
                ?: error("Expected navigator to be of type QuameraClubNavigator, but found ${navigator.javaClass.simpleName}.")
        }
    }
    // The delegated state recomposes the content on each new uiState value, and collection pauses
    // while the lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Intercepts the system back press so the model decides what back means instead of the default
    // navigation pop.
    BackHandler {
        model.onAction(NewProviderPromotionSheetIntent.BackClick)
    }

    // Navigation is driven by values emitted on the separate sideEffect flow, not by uiState.
    // State only describes what to draw.
    net.quamera.shared.lifecycle.redux.ObserveAsEvents(flow = model.sideEffect) { effect ->
        when (effect) {
            // NavigateToExplore carries no data. FinishWithResult and OpenTerms pass their payload
            // straight to the matching navigator method.
            NewProviderPromotionSheetSideEffect.NavigateToExplore -> navigator.navigateToExplore()
            is NewProviderPromotionSheetSideEffect.FinishWithResult -> navigator.finishWithResult(effect.result)
            is NewProviderPromotionSheetSideEffect.OpenTerms -> navigator.navigateToWebView(effect.url)
        }
    }

    // Only state fields and the onAction reference cross into the content, which keeps the content
    // free of any view model or navigator.
    NewProviderPromotionSheetContent(
        bonusPoints = state.bonusPoints,
        showDiscoverButton = state.showDiscoverButton,
        onAction = model::onAction,
        bookByDate = state.bookByDate,
        completeByDate = state.completeByDate,
        termsOfServiceUrl = state.termsOfServiceUrl
    )
}

/**
 * Every dynamic value arrives as a parameter, which lets both previews render this without a view
 * model. The three nullable values default to null.
 */
@Composable
private fun NewProviderPromotionSheetContent(
    bonusPoints: Int,
    showDiscoverButton: Boolean,
    onAction: (NewProviderPromotionSheetIntent) -> Unit,
    modifier: Modifier = Modifier,
    bookByDate: String? = null,
    completeByDate: String? = null,
    termsOfServiceUrl: String? = null
) {
    Sheet(
        sheetHeaderParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Back(
                onClick = { onAction(NewProviderPromotionSheetIntent.BackClick) }
            )
        ),
        outsideClicked = { onAction(NewProviderPromotionSheetIntent.BackClick) },
    ) {
        // Padding is applied after verticalScroll, so it is part of the scrolled content rather
        // than a fixed frame around it.
        Column(
            modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.quamera_club_explainer_how_it_works_section_title),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )
            Spacer(Modifier.height(16.dp))
            QuameraClubStepRow(
                number = "1",
                title = stringResource(R.string.quamera_club_new_provider_promotion_item_try_new_title),
                body = stringResource(R.string.quamera_club_new_provider_promotion_item_try_new_description)
            )
            Spacer(Modifier.height(24.dp))
            // orEmpty turns a null bookByDate into an empty string for the format argument, so the
            // text never contains the word null.
            QuameraClubStepRow(
                number = "2",
                title = stringResource(R.string.quamera_club_new_provider_promotion_item_book_title),
                body = stringResource(R.string.quamera_club_new_provider_promotion_item_book_description, bookByDate.orEmpty())
            )
            Spacer(Modifier.height(24.dp))
            // bonusPoints is converted to text before formatting, so 300 is passed to the resource
            // as "300" alongside the completion date.
            QuameraClubStepRow(
                number = "3",
                title = stringResource(R.string.quamera_club_new_provider_promotion_item_bonus_points_title),
                body = stringResource(
                    R.string.quamera_club_new_provider_promotion_item_bonus_points_description,
                    bonusPoints.toString(),
                    completeByDate.orEmpty()
                )
            )
            Spacer(Modifier.height(24.dp))
            // Both a null and an empty URL hide the terms sentence together with its trailing
            // spacer.
            if (!termsOfServiceUrl.isNullOrEmpty()) {
                // The URL is placed into a resource sentence that is then rendered as markdown. A
                // link tap sends TermsClick with the tapped target, and the screen turns an
                // OpenTerms effect into a web view.
                val terms = textResource(
                    R.string.quamera_club_explainer_footer_terms_sentence,
                    termsOfServiceUrl
                )
                val termsAnnotatedString = terms.rememberMarkdownAnnotatedString(
                    linkColor = QuameraTheme.colors.contentPrimary,
                    onLinkClick = {onAction(NewProviderPromotionSheetIntent.TermsClick(it))}
                )
                Text(
                    text = termsAnnotatedString,
                    modifier = Modifier.fillMaxWidth(),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM
                )
                Spacer(Modifier.height(24.dp))
            }
            // This flag chooses the single bottom action. Discover sends DiscoverClick, and Close
            // sends CloseClick. Both buttons share the same width and colour.
            if (showDiscoverButton) {
                PrimaryButton(
                    text = stringResource(R.string.quamera_club_new_provider_promotion_button_discover),
                    modifier = Modifier.fillMaxWidth(),
                    color = ActionButtonParams.PrimaryColor.Black,
                    onClick = { onAction(NewProviderPromotionSheetIntent.DiscoverClick) },
                )
            } else {
                PrimaryButton(
                    text = stringResource(R.string.close),
                    modifier = Modifier.fillMaxWidth(),
                    color = ActionButtonParams.PrimaryColor.Black,
                    onClick = { onAction(NewProviderPromotionSheetIntent.CloseClick) },
                )
            }
        }
    }
}

/**
 * Renders every optional value and the Discover button.
 */
@Preview
@Composable
private fun NewProviderPromotionSheetContentPreview() {
    NewProviderPromotionSheetContent(
        bonusPoints = 300,
        showDiscoverButton = true,
        onAction = {},
        bookByDate = "31/12/26",
        completeByDate = "30/01/27",
        termsOfServiceUrl = "https://promo.example/pl-pl/p/club-tos?content-only=1"
    )
}

/**
 * Omits both dates, so steps two and three format an empty date, and shows the Close button
 * instead of Discover.
 */
@Preview
@Composable
private fun NewProviderPromotionSheetContentFromSearchPreview() {
    NewProviderPromotionSheetContent(
        bonusPoints = 300,
        showDiscoverButton = false,
        onAction = {},
        termsOfServiceUrl = "https://promo.example/pl-pl/p/club-tos?content-only=1"
    )
}
