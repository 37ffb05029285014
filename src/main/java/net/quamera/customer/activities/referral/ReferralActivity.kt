/*
 * Renders a scrollable referral screen: a header with back and hint actions, an illustration, a
 * centered title and description, a share button, and a footer whose highlighted span opens the
 * terms. All user actions go straight to ReferralViewModel methods, except back, which goes to the
 * activity's own backPressed. The screen keeps no state of its own besides the remembered scroll
 * position. The supplier overload of MainContent only hands off to the base implementation, while
 * the view-model overload builds the layout.
 */
package net.quamera.customer.activities.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.referral.ReferralViewModel

class ReferralActivity : BaseComposeViewModelActivity<ReferralViewModel>() {
    /**
     * Carries a preview parameter provider so preview tooling can supply a view model; at run time
     * it does nothing beyond calling the base implementation with the supplier.
     */
    @Composable
    override fun MainContent(@PreviewParameter(ReferralPreviewProvider::class) viewModelSupplier: @Composable () -> ReferralViewModel) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole screen from the given view model, reading every text from string resources
     * so the layout itself holds no copy.
     */
    @Composable
    override fun MainContent(viewModel: ReferralViewModel) {
        // The root modifier from the base class gets vertical scrolling added, so content taller
        // than the screen can be scrolled rather than clipped.
        Column(
            modifier = getDefaultRootModifier().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // A null title leaves the header with only its two actions; back is bound to the
            // activity, while hint is bound to the view model.
            Header(
                params = HeaderParams.createSimple(
                    title = null,
                    back = ClickableItem.Show(::backPressed),
                    hint = ClickableItem.Show(viewModel::onHintClicked)
                )
            )
            // Inner column adds 16dp side padding and 12dp at the bottom, and takes weight inside
            // the root column.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
            ) {
                // Decorative image with a null content description, so accessibility services skip
                // it; FillWidth scales its height to keep the aspect ratio, and the extra 24dp
                // inset puts it 40dp in from each side of the inner column's bounds.
                Image(
                    painter = painterResource(id = R.drawable.referral),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                )
                // Title sits 24dp below the image, centered across the full width.
                Text(
                    text = stringResource(id = R.string.referral_title),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                )

                Text(
                    text = stringResource(id = R.string.referral_description),
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )
                // Weighted spacer claims any leftover height of the inner column, placing it
                // between the description and the action area.
                Spacer(modifier = Modifier.weight(1f))
                // Tapping the primary button only forwards to the view model's share handler.
                PrimaryButton(
                    text = stringResource(id = R.string.referral_button),
                    onClick = viewModel::onShareClicked
                )
                // Footer styles plain text in secondary color and its clickable part underlined in
                // the sea color; tapping the clickable part calls the view model's terms handler.
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(id = R.string.referral_footer),
                        normalTextProperties = SpannedTextParams.TextProperties(
                            style = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentSecondary
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                style = QuameraTextStyle.LabelM,
                                color = QuameraColor.ContentSea
                            ),
                            underlined = true,
                            onClick = { viewModel.onTermsClicked() }
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )
            }
        }
    }
}
