/*
 * Shows a licence text screen built with Compose. LicencesScreen resolves the navigator, turns
 * view-model side effects into navigation calls, collects the UI state and wraps user intents in
 * callbacks. LicencesContent is stateless and draws a header with a back button, then the content
 * as either styled HTML or plain text. The preview renders LicencesContent with sample pairs from
 * LicencesContentProvider.
 */
package net.quamera.customer.features.licences.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.licences.impl.domain.LicenceContent
import net.quamera.customer.features.licences.impl.navigation.LicencesNavigator
import net.quamera.shared.lifecycle.viewmodel.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator

@Composable
internal fun LicencesScreen(model: LicencesViewModel = hiltViewModel()) {
    val currentComposeNavigator = currentComposeNavigator
    // Keyed on the current navigator, so the cast is only redone when the navigator instance
    // changes; any other navigator type throws IllegalStateException during composition.
    val navigator = remember(currentComposeNavigator) {
        currentComposeNavigator as? LicencesNavigator
            ?: error("Expected navigator to be of type ${LicencesNavigator::class.simpleName}, but found ${currentComposeNavigator::class.simpleName ?: "null"}.")
    }

    // Maps each side effect to one navigator call: NavigateToLicence passes its licence to
    // navigateToLicences, and NavigateBack calls back.
    ObserveAsEvents(model.sideEffect) { sideEffect ->
        when (sideEffect) {
            is LicencesContract.SideEffect.NavigateToLicence -> navigator.navigateToLicences(sideEffect.licence)
            is LicencesContract.SideEffect.NavigateBack -> navigator.back()
        }
    }

    // Collects only while the lifecycle is at least STARTED, and each new state triggers
    // recomposition.
    val state by model.uiState.collectAsStateWithLifecycle()
    // The header is a string resource id, resolved here so LicencesContent only receives plain
    // text.
    val header = stringResource(state.header)
    val content = state.content

    // Remembered per model so the same lambda instance is passed on every recomposition; a new
    // lambda is only built when the model changes.
    val onBackClick = remember(model) { { model.onAction(LicencesContract.Intent.BackClick) } }
    // Forwards the string from the tapped link span to the view model as a LinkClick intent.
    val onLinkClick = remember(model) { { link: String -> model.onAction(LicencesContract.Intent.LinkClick(link)) } }

    LicencesContent(header, content, onBackClick, onLinkClick)
}

/**
 * Takes only values and callbacks, so it can be rendered in previews without a view model or
 * navigator.
 */
@Composable
private fun LicencesContent(header: String, content: LicenceContent, onBackClick: () -> Unit, onLinkClick: (String) -> Unit) {
    // The background is set before the bar paddings, so it also fills the area behind the status
    // and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back button in the header runs onBackClick, which sends BackClick to the view model.
        HeaderSmall(HeaderSmallParams.createSimple(ClickableItem.Show(onBackClick), header))
        // For Html, normal text uses ParagraphM, bold spans use HeadingS, and link spans use
        // LabelM in the sea color. For PlainText, the theme's primary color and paragraph style
        // are used.
        when (content) {
            is LicenceContent.Html -> SpannedText(
                params = SpannedTextParams(
                    text = content.text,
                    normalTextProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentPrimary,
                        style = QuameraTextStyle.ParagraphM
                    ),
                    boldTextProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentPrimary,
                        style = QuameraTextStyle.HeadingS
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSea,
                            style = QuameraTextStyle.LabelM
                        ),
                        onClick = onLinkClick
                    ),
                    textAlign = TextAlign.Justify
                ),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            )
            is LicenceContent.PlainText -> Text(
                text = content.text,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM
            )
        }
    }
}

/**
 * Renders one preview for each header and content pair supplied by LicencesContentProvider.
 */
@Composable
@Preview
private fun LicencesContentPreview(@PreviewParameter(provider = LicencesContentProvider::class) params: Pair<String, LicenceContent>) {
    QuameraCustomerTheme {
        // No-op callbacks, remembered so they stay the same instances across preview
        // recompositions.
        LicencesContent(header = params.first, content = params.second, onBackClick = remember { {} }, onLinkClick = remember { {} })
    }
}
