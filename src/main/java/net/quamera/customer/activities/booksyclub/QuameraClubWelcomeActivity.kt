/*
 * Shows the club welcome screen: a bottom-anchored background image behind a scrolling column of
 * badge, title with logo, subtitle, three benefit cards and two buttons. The activity passes
 * view-model methods into QuameraClubWelcomeContent as callbacks, so the content can be drawn
 * without a view model. A private preview provider gives preview tooling a mocked view model,
 * built from a default entry object, through the supplier overload of MainContent. All sections
 * below are stateless and read only theme values and resources.
 */
package net.quamera.customer.activities.booksyclub

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksyclub.QuameraClubWelcomeViewModel
import net.quamera.customer.ui.booksyclub.QuameraClubColors

class QuameraClubWelcomeActivity : BaseComposeViewModelActivity<QuameraClubWelcomeViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraClubWelcomePreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraClubWelcomeViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: QuameraClubWelcomeViewModel,
    ) {
        // The Close button calls backPressed and the primary button calls onStartEarningClick; no
        // other actions exist on this screen.
        QuameraClubWelcomeContent(
            modifier = Modifier.datadog("QuameraClubWelcomeContent", false).then(getDefaultRootModifier()),
            onCloseClick = viewModel::backPressed,
            onStartEarningClick = viewModel::onStartEarningClick,
        )
    }
}

/**
 * Yields a sequence of exactly one value, a mocked view-model supplier created from a default
 * EntryDataObject, so the preview shows a single state.
 */
private class QuameraClubWelcomePreviewProvider :
    BasePreviewProvider<QuameraClubWelcomeViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraClubWelcomeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            QuameraClubWelcomeViewModel.EntryDataObject(),
        ),
    )
}

@Composable
fun QuameraClubWelcomeContent(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onStartEarningClick: () -> Unit,
) {
    // Box children draw in declaration order, so WelcomeBackground sits behind the scrolling
    // column. The Box's own size comes only from the caller's modifier.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        WelcomeBackground()

        // Padding follows verticalScroll, so the 16dp sides and the 24dp top and bottom scroll
        // with the content. fillMaxSize sets the viewport to the Box, and content taller than that
        // scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Vertical spacing is 24dp after the badge, 8dp between heading and subtitle, 24dp
            // before and after the cards, and 8dp between the two buttons.
            HeroBadge()
            Spacer(modifier = Modifier.height(24.dp))
            HeadingSection()
            Spacer(modifier = Modifier.height(8.dp))
            SubtitleText()
            Spacer(modifier = Modifier.height(24.dp))
            BenefitCardsSection()
            Spacer(modifier = Modifier.height(24.dp))
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.quamera_club_welcome_button_start_earning),
                color = ActionButtonParams.PrimaryColor.Black,
                onClick = onStartEarningClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
            TertiaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.close),
                color = ActionButtonParams.TertiaryColor.Black,
                onClick = onCloseClick,
            )
        }
    }
}

@Composable
private fun WelcomeBackground() {
    // fillMaxSize with BottomCenter keeps the image on the bottom edge whatever the screen height.
    // FillWidth scales it to full width and takes its height from the drawable's aspect ratio, so
    // on tall screens empty space is left above it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(R.drawable.quamera_club_welcome_background),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Composable
private fun HeroBadge() {
    // Fixed at 106 by 108dp; it is decorative, so it has no content description.
    Image(
        modifier = Modifier
            .size(width = 106.dp, height = 108.dp),
        painter = painterResource(R.drawable.quamera_club_welcome_hero_icon),
        contentDescription = null,
    )
}

@Composable
private fun HeadingSection() {
    // Stacks the title and logo image 4dp apart, both centred; only the logo's height is fixed, at
    // 44dp.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.quamera_club_welcome_title),
            style = QuameraTheme.typography.headingM,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
        )
        Image(
            modifier = Modifier.height(44.dp),
            painter = painterResource(R.drawable.quamera_club_logo),
            contentDescription = null,
        )
    }
}

@Composable
private fun SubtitleText() {
    Text(
        text = stringResource(R.string.quamera_club_welcome_subtitle),
        style = QuameraTheme.typography.paragraphL,
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun BenefitCardsSection() {
    // Three cards 8dp apart, each pairing a drawable with a title string and a detail string;
    // another benefit needs another BenefitCard call here.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        BenefitCard(
            iconRes = R.drawable.misc_promo_check,
            title = stringResource(R.string.quamera_club_welcome_earn_points_item_title),
            subtitle = stringResource(R.string.quamera_club_welcome_earn_points_item_detail),
        )
        BenefitCard(
            iconRes = R.drawable.payments_gift,
            title = stringResource(R.string.quamera_club_welcome_redeem_points_item_title),
            subtitle = stringResource(R.string.quamera_club_welcome_redeem_points_item_detail),
        )
        BenefitCard(
            iconRes = R.drawable.control_star_fill_off,
            title = stringResource(R.string.quamera_club_welcome_exclusive_rewards_item_title),
            subtitle = stringResource(R.string.quamera_club_welcome_exclusive_rewards_item_detail),
        )
    }
}

/**
 * A card with 18dp corners, a 1.2dp contentPrimary border and 1dp elevation. Inside, 17dp of
 * padding surrounds a row with the icon tile and text 16dp apart, vertically centred.
 */
@Composable
private fun BenefitCard(
    @DrawableRes
    iconRes: Int,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        backgroundColor = QuameraTheme.colors.backgroundPrimary,
        border = BorderStroke(1.2.dp, QuameraTheme.colors.contentPrimary),
        elevation = 1.dp,
    ) {
        Row(
            modifier = Modifier.padding(17.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clip comes before background, so the blue fill takes the 16dp rounded shape; in the
            // reverse order, the fill would have square corners.
            Box(
                modifier = Modifier
                    .size(55.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(QuameraClubColors.Blue),
                contentAlignment = Alignment.Center,
            ) {
                // A 33dp icon centred in the 55dp tile leaves 11dp on each side ((55 - 33) / 2).
                // The white tint replaces the drawable's own colours, so the icon shows on the
                // blue tile.
                Icon(
                    modifier = Modifier.size(33.dp),
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentWhite,
                )
            }
            // The title in labelL sits above the detail in paragraphL, 2dp apart and
            // start-aligned.
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                Text(
                    text = subtitle,
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                )
            }
        }
    }
}
