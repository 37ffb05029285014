/*
 * Builds a Compose marketing screen for gift cards: a full-screen box with a decorative gradient
 * behind a column that holds a header, a scrolling list and a fixed buy button. The view model
 * supplies the gift card parameters as a flow collected with lifecycle awareness. The card item
 * appears only once that value is non-null, while the title, the three promo tiles and the
 * description come from static resources. The header's back icon routes to the activity's
 * backPressed, and the button routes to the view model's onBuyClicked. Test tags on the header,
 * card and button let UI tests find those nodes.
 */
package net.quamera.customer.activities.booksygiftcards

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.github.om252345.composemeshgradient.MeshGradient

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModel

/**
 * Screen activity whose content is drawn by the MainContent overrides below, with
 * QuameraGiftCardsMarketingViewModel as the typed view model of the base class.
 */
class QuameraGiftCardsMarketingActivity : BaseComposeViewModelActivity<QuameraGiftCardsMarketingViewModel>() {


    /**
     * Resource ids for one promo tile. The tiles are built inline in MainContent, so adding a tile
     * means adding an entry there along with its drawable and two strings.
     */
    private data class PromoTileParams(
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int,
    )


    /**
     * Tag strings matched by Espresso tests through Modifier.testTag. Renaming a value breaks any
     * test that looks a node up by the old string.
     */
    object EspressoTestTags {

        internal const val HEADER = "quamera_gift_cards_marketing_header"
        internal const val GIFT_CARD = "quamera_gift_cards_marketing_gift_card"
        internal const val BUY_GIFT_CARD_BUTTON = "quamera_gift_cards_marketing_buy_gift_card_button"
    }


    /**
     * Runs on every creation, including recreation after a configuration change, so the status bar
     * adjustment is reapplied each time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status bar appearance is changed through UiUtils after the base activity has finished
        // its own onCreate.
        UiUtils.clearLightStatusBar(this)
    }


    /**
     * Overload that takes a composable supplier instead of a view model. The PreviewParameter
     * annotation lets previews inject a view model from
     * QuameraGiftCardsMarketingNewPreviewProvider. The body only hands the supplier to the
     * superclass.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraGiftCardsMarketingNewPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraGiftCardsMarketingViewModel
    ) = super.MainContent(viewModelSupplier)


    /**
     * Lays out the screen for a given view model. The gradient is drawn first and sits under the
     * column, whose transparent root background lets it show through.
     */
    @Composable
    protected override fun MainContent(viewModel: QuameraGiftCardsMarketingViewModel) {

        // Delegated read of a lifecycle-aware State. Each new emission recomposes this function,
        // and collection pauses while the lifecycle is below STARTED.
        val giftCardParams by viewModel.giftCardParams.collectAsStateWithLifecycle()


        // TopStart alignment anchors both the gradient and the column at the top-left, so the
        // gradient covers only the upper part of the screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = QuameraTheme.colors.backgroundPrimary),
            contentAlignment = Alignment.TopStart
        ) {

            BackgroundGradient()

            // The root modifier uses a transparent color so the gradient behind stays visible.
            Column(
                modifier = getDefaultRootModifier(QuameraTheme.colors.transparent),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Only the right icon is supplied: the back drawable tinted white, whose click
                // calls backPressed.
                Header(
                    params = HeaderParams.createComplex(
                        null,
                        rightIcon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_back,
                                iconTint = QuameraColor.ContentWhite,
                            ),
                            onClick = ::backPressed,
                        )
                    ),
                    modifier = Modifier
                        .testTag(EspressoTestTags.HEADER)
                )

                // weight(1f) gives the list whatever height is left after the header and the
                // button. The list scrolls while the button stays pinned below it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(bottom = 16.dp)
                ) {

                    // Title
                    item {
                        // Drawn in contentWhite because it sits over the gradient area at the top.
                        Text(
                            text = stringResource(id = R.string.quamera_gift_cards_marketing_title_busy),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 16.dp, bottom = 4.dp),
                            color = QuameraTheme.colors.contentWhite,
                            style = QuameraTheme.typography.labelL,
                        )
                    }

                    // Gift card with stars
                    giftCardParams?.let {
                        // Added only when giftCardParams is non-null. Before the first value
                        // arrives, the list goes straight from the title to the promo tiles, and
                        // the card is inserted on recomposition once a value is emitted.
                        item {
                            GiftCardWithStars(
                                params = it
                            )
                        }
                    }

                    // The list order is the display order. No keys are given, so items are
                    // identified by their position in the list.
                    items(
                        listOf(
                            PromoTileParams(
                                iconResId = R.drawable.bgc_marketing_promo_1,
                                titleResId = R.string.quamera_gift_cards_marketing_promo_1_title,
                                descriptionResId = R.string.quamera_gift_cards_marketing_promo_1_description,
                            ),

                            PromoTileParams(
                                iconResId = R.drawable.bgc_marketing_promo_2,
                                titleResId = R.string.quamera_gift_cards_marketing_promo_2_title,
                                descriptionResId = R.string.quamera_gift_cards_marketing_promo_2_description,
                            ),

                            PromoTileParams(
                                iconResId = R.drawable.bgc_marketing_promo_3,
                                titleResId = R.string.quamera_gift_cards_marketing_promo_3_title,
                                descriptionResId = R.string.quamera_gift_cards_marketing_promo_3_description,
                            ),
                        )
                    ) { params ->
                        PromoTile(
                            params = params,
                        )
                    }

                    // Description
                    item {
                        // Closing paragraph of the list, in contentPrimary with extra top spacing
                        // to set it apart from the tiles.
                        Text(
                            text = stringResource(id = R.string.quamera_gift_cards_marketing_description),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 24.dp, bottom = 12.dp),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }
                }

                // Buy gift card button
                PrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 12.dp)
                        .testTag(EspressoTestTags.BUY_GIFT_CARD_BUTTON),
                    text = stringResource(id = R.string.quamera_gift_cards_select),
                    onClick = viewModel::onBuyClicked
                )
            }
        }
    }


    /**
     * Height comes from 700.sp through toDp and is the same in both branches, so previews reserve
     * the same space as the device does.
     */
    @Composable
    private fun BackgroundGradient() {

        val gradientHeight = 700.sp.toDp()

        // Inspection mode is true in Android Studio previews. There the mesh gradient is replaced
        // by a flat contentSea box.
        if (!LocalInspectionMode.current) {

            // Fixed color rather than a theme color. The two arrays list twelve entries each, one
            // per point of the 2×6 grid, in row order from left to right with rows every 0.2.
            // Tracing the colors: row 0 is all white, and row 1 is white on the left and
            // contentSea on the right. Every row from 0.4 down is this color on the left and
            // contentSea on the right.
            val blueColor = Color(0xFF8ACBE1)

            // 2 columns x 6 rows of control points, white at the top fading into sea/blue stripes
            MeshGradient(
                Modifier
                    .height(gradientHeight),
                2,
                6,
                arrayOf(
                    Offset(0f, 0f),
                    Offset(1f, 0f),
                    Offset(0f, .2f),
                    Offset(1f, .2f),
                    Offset(0f, .4f),
                    Offset(1f, .4f),
                    Offset(0f, .6f),
                    Offset(1f, .6f),
                    Offset(0f, .8f),
                    Offset(1f, .8f),
                    Offset(0f, 1f),
                    Offset(1f, 1f),
                ),
                arrayOf(
                    Color.White,
                    Color.White,
                    Color.White,
                    QuameraTheme.colors.contentSea,
                    blueColor,
                    QuameraTheme.colors.contentSea,
                    blueColor,
                    QuameraTheme.colors.contentSea,
                    blueColor,
                    QuameraTheme.colors.contentSea,
                    blueColor,
                    QuameraTheme.colors.contentSea,
                ),
            )

        } else {

            Box(
                modifier = Modifier
                    .height(gradientHeight)
                    .fillMaxWidth()
                    .background(color = QuameraTheme.colors.contentSea),
            )
        }
    }


    /**
     * The whole box is rotated by -2 degrees, so the card and the star animation tilt together.
     * The outer padding leaves 16 dp above and 32 dp below the tilted group.
     */
    @Composable
    private fun GiftCardWithStars(
        params: GiftCardParams
    ) {

        Box(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 32.dp)
                .rotate(degrees = -2F)
        ) {

            // Centered in the box with its own extra top padding, so the animation drawn after it
            // can extend beyond the card's edges.
            GiftCard(
                params = params,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .align(alignment = Alignment.Center)
                    .testTag(EspressoTestTags.GIFT_CARD)
            )

            // Declared after the card, so it draws on top of it. It loops or plays according to
            // AnimationFromSource, using the raw stars resource.
            AnimationFromSource(
                params = AnimationFromSourceParams(
                    source = R.raw.quamera_gift_cards_stars,
                ),
                modifier = Modifier
                    .align(alignment = Alignment.Center)
            )
        }
    }


    /**
     * Elevated card showing one icon beside a title and a description. Bottom padding spaces
     * consecutive tiles in the list by 8 dp.
     */
    @Composable
    private fun PromoTile(
        params: PromoTileParams,
    ) {

        CardLayout(
            cardType = CardType.Elevated,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
        ) {

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                // A null contentDescription leaves the icon out of accessibility announcements, so
                // only the two texts are read.
                Image(
                    painter = painterResource(id = params.iconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(all = 8.dp)
                )

                // weight(1F) makes the text column fill the width to the right of the icon, so
                // long text wraps instead of pushing the card wider. CenterVertically overrides
                // the Row's Top alignment for this child only.
                Column(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .padding(end = 16.dp)
                        .align(alignment = Alignment.CenterVertically)
                        .weight(weight = 1F),
                    verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // The title uses contentSea and labelM, which sets it apart from the
                    // contentPrimary description below it. The 4 dp spacedBy gap separates the two
                    // texts.
                    Text(
                        text = stringResource(id = params.titleResId),
                        color = QuameraTheme.colors.contentSea,
                        style = QuameraTheme.typography.labelM,
                    )

                    Text(
                        text = stringResource(id = params.descriptionResId),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM,
                    )
                }
            }
        }
    }
}
