/*
 * Shows a marketing consent prompt as the activity's Compose content and sends the user's choice
 * to MarketingConsentDialogViewModel. Four view model flows feed the UI: the optional image, the
 * description, the expanded flag and the consent text. They are collected with lifecycle
 * awareness, so the UI recomposes whenever the view model emits new values. The screen keeps no
 * state of its own. Every tap (expand, yes, no) goes to a view model method, and any visible
 * change comes back only through the flows. A tap outside the dialog goes to backPressed.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.datadog.android.compose.datadog

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.dialogs.MarketingConsentDialogViewModel

/**
 * Binds the base Compose activity to MarketingConsentDialogViewModel and supplies the dialog
 * layout as its main content.
 */
class MarketingConsentDialogActivity : BaseComposeViewModelActivity<MarketingConsentDialogViewModel>() {

    /**
     * Holds the tag that UI tests use to find the Yes button, so the string must match what the
     * tests look up.
     */
    object EspressoTestTags {
        const val FIRST_BUTTON = "marketing_consent_dialog_first_button"
    }

    /**
     * Adds no behaviour of its own. It exists so the PreviewParameter annotation lets preview
     * tooling supply view models from MarketingConsentDialogPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = MarketingConsentDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> MarketingConsentDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the dialog from the current view model state.
     */
    @Composable
    override fun MainContent(viewModel: MarketingConsentDialogViewModel) {
        // A null image selects the icon-only branch below, and a non-null value is loaded as a
        // URL.
        val image: String? by viewModel.image.collectAsStateWithLifecycle()
        val description: String by viewModel.description.collectAsStateWithLifecycle()
        // Drives both the chevron direction and whether the consent text is visible. It changes
        // only when the view model emits after onExpandClicked.
        val expanded: Boolean by viewModel.expanded.collectAsStateWithLifecycle()
        val consent: String by viewModel.consent.collectAsStateWithLifecycle()

        // Handles a tap outside the dialog the same way as the back button, so both ways of
        // dismissing follow one path.
        Dialog(
            outsideClicked = { backPressed() },
            modifier = Modifier,
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The weight with fill = false lets this scrolling part take no more than the
                    // height left after the two buttons, while still shrinking to fit short
                    // content. The Yes/No buttons sit outside it, so they stay on screen even when
                    // the expanded consent text is long.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .weight(1f, fill = false),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Built once per composition and used in two places: as the loading
                        // placeholder inside the round image, and as the fallback when there is no
                        // image.
                        val icon = CircleModalIconParams(
                            content = CircleModalIconParams.Content.Icon(
                                iconId = R.drawable.control_help_large
                            ),
                            type = CircleModalIconParams.Type.Info
                        )

                        // Without an image URL only the icon is shown
                        image?.run {
                            // Shows the image cropped into a 96dp circle, with the help icon
                            // passed as its placeholder to fill that circle.
                            ImageFromSource(
                                source = ImageSource.Url(url = this),
                                placeholder = {
                                    CircleModalIcon(
                                        params = icon,
                                        modifier = Modifier.fillMaxSize()
                                    )
                                },
                                contentScale = ContentScale.Crop,
                                previewPlaceholder = R.drawable.example_avatar_image,
                                modifier = Modifier
                                    .padding(8.dp)
                                    .size(96.dp)
                                    .clip(CircleShape)
                            )
                        } ?: CircleModalIcon(
                            params = icon,
                            modifier = Modifier.padding(8.dp)
                        )

                        // The header comes from string resources, while the description below
                        // comes from the view model.
                        Text(
                            text = stringResource(id = R.string.marketing_consent_header),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.headingL,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                        )
                        Text(
                            text = description,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                        )
                        // The button label never changes; only its icon does, showing a chevron up
                        // while expanded and down while collapsed. A click just reports to the
                        // view model.
                        TertiaryButton(
                            content = ActionButtonParams.Content.TextWithIconRight(
                                text = stringResource(id = R.string.marketing_consent_expand_button),
                                icon = IconParams(
                                    iconId = if (expanded) R.drawable.control_chevron_up_small
                                    else R.drawable.control_chevron_down_small
                                )
                            ),
                            color = ActionButtonParams.TertiaryColor.Sea,
                            modifier = Modifier.padding(top = 12.dp),
                            size = ActionButtonParams.Size.Medium,
                            onClick = { viewModel.onExpandClicked() }
                        )
                        // Animates the consent text in and out. Because it sits inside the
                        // scrolling column, long consent text scrolls instead of pushing the
                        // buttons off screen.
                        AnimatedVisibility(visible = expanded) {
                            Text(
                                text = consent,
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.paragraphM,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 12.dp)
                            )
                        }
                    }

                    // The accept button carries the test tag. Its 24dp top padding separates the
                    // fixed buttons from the scrolling area.
                    SecondaryButton(
                        text = stringResource(id = R.string.yes),
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .testTag(EspressoTestTags.FIRST_BUTTON),
                        onClick = { viewModel.onAcceptClicked() }
                    )
                    // The decline button only reports the choice to the view model; any dismissal
                    // is left to the view model's handling.
                    SecondaryButton(
                        text = stringResource(id = R.string.no),
                        modifier = Modifier.padding(top = 8.dp),
                        onClick = { viewModel.onDeclineClicked() }
                    )
                }
            }
        )
    }
}
