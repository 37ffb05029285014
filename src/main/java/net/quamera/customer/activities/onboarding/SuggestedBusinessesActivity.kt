/*
 * Shows a scrolling list of suggested businesses, with an intro block and a prompt to turn on
 * location when the view model reports it as unavailable. The view model owns all state: the
 * screen reads three of its flows (icon visibility, the business list and location availability)
 * and recomposes when any of them changes. User actions go one way only: skip calls backPressed
 * and the banner's button calls onEnableLocationClicked. The screen never changes the flags
 * itself; they change only when the view model's flows emit new values.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.banner.Banner
import net.quamera.common.ui.banner.BannerParams
import net.quamera.common.ui.banner.BannerTexts
import net.quamera.common.ui.banner.TextResourceParams
import net.quamera.common.ui.buttons.ButtonParams
import net.quamera.common.ui.header.Header
import net.quamera.common.ui.header.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableElement
import net.quamera.common.ui.utils.Icon
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.ImageResource
import net.quamera.common.ui.utils.ImageTint
import net.quamera.common.ui.utils.ParagraphAndLabel
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.onboarding.SuggestedBusinessesViewModel
import net.quamera.customer.views.compose.explore.LargeGallery

/**
 * The base class is parameterised with SuggestedBusinessesViewModel, and MainContent is the
 * override that receives that view model and builds the whole UI from it.
 */
class SuggestedBusinessesActivity : BaseComposeViewModelActivity<SuggestedBusinessesViewModel>() {

    @Composable
    override fun MainContent(viewModel: SuggestedBusinessesViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default, so updates pause in the background and resume with the latest value when the
        // screen returns.
        val iconHidden by viewModel.iconHidden.collectAsStateWithLifecycle()
        val businesses by viewModel.businesses.collectAsStateWithLifecycle()
        val locationAvailable by viewModel.locationAvailable.collectAsStateWithLifecycle()

        // The Column keeps the header fixed at the top while only the list below it scrolls.
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // The skip button in the header simply leaves the screen
            Header(
                params = HeaderParams.create(
                    title = "",
                    rightElement = ClickableElement(
                        ButtonParams.Type.Text(stringResource(R.string.skip)),
                        ::backPressed,
                    ),
                ),
            )
            // weight(1f) gives the list all the height the header does not use, so it scrolls
            // inside the remaining space instead of pushing past the screen's bottom.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon and both texts are one lazy item, so they scroll as a single block and
                // count as one entry for the 12dp item spacing.
                item {
                    // When iconHidden is true the icon is left out of composition rather than made
                    // invisible, so the title moves up and keeps only its own 8dp top padding.
                    if (!iconHidden) {
                        Icon(
                            params = IconParams(
                                IconParams.Source.Resource(R.drawable.misc_magic_stars),
                                IconParams.Tint.Sea,
                            ),
                            modifier = Modifier.padding(8.dp),
                        )
                    }

                    // The 24dp side padding insets the title further than the 16dp cards below it.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 8.dp),
                        text = stringResource(R.string.suggested_businesses_title),
                        style = QuameraTheme.typography.headingL,
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                    )
                    // Its 6dp bottom padding adds to the list's 12dp spacing, giving 18dp before
                    // the next item.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 8.dp, bottom = 6.dp),
                        text = stringResource(R.string.suggested_businesses_description),
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                    )
                }

                // The banner gets its own item so it can animate in and out on its own whenever
                // locationAvailable flips, without rebuilding the intro block.
                item {
                    AnimatedVisibility(
                        visible = !locationAvailable,
                    ) {
                        // The banner shows a label line above a paragraph line, both in the
                        // secondary content tint, and its Enable button passes the click to the
                        // view model.
                        Banner(
                            params = BannerParams(
                                alignment = BannerParams.ContentAlignment.Center,
                                icon = ClickableElement(
                                    ImageResource(
                                        id = R.drawable.control_direction_fill_on,
                                        tint = ImageTint.ContentSecondary,
                                    )
                                ),
                                text = BannerTexts(
                                    TextResourceParams.Text(
                                        text = stringResource(R.string.suggested_businesses_no_location_line_1),
                                        font = ParagraphAndLabel.LabelL,
                                        textColor = ImageTint.ContentSecondary,
                                    ),
                                    TextResourceParams.Text(
                                        text = stringResource(R.string.suggested_businesses_no_location_line_2),
                                        font = ParagraphAndLabel.ParagraphL,
                                        textColor = ImageTint.ContentSecondary,
                                    ),
                                ),
                                button = ButtonParams.create(
                                    text = stringResource(R.string.enable),
                                    size = ButtonParams.Size.Medium,
                                    onClick = viewModel::onEnableLocationClicked,
                                ),
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp, bottom = 2.dp),
                        )
                    }
                }

                // Each element gets one card, in list order. An empty list shows only the intro
                // and, if location is off, the banner. No key is given, so items are tracked by
                // position.
                items(businesses) { business ->
                    Card(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        // Each business element is passed straight in as the gallery's params, so
                        // the list already holds values of that parameter type.
                        LargeGallery(
                            params = business,
                            modifier = Modifier.padding(12.dp),
                        )
                    }
                }
            }
        }
    }
}
