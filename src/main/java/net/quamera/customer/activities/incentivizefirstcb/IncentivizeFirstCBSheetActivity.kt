/*
 * Displays the first-CB incentive as a sheet: a header card drawn over a wave background, a
 * centred title, a styled description, a Done button and a terms-and-conditions button. The view
 * model comes from the base activity through the supplier overload. The description is read as
 * Compose state, so a change in the view model redraws the text. Taps on clickable parts of the
 * description and the terms button go to the view model's handlers. The column scrolls vertically,
 * so long descriptions stay reachable on short screens.
 */
package net.quamera.customer.activities.incentivizefirstcb

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.incentivizefirstcb.IncentivizeFirstCBSheetViewModel

/**
 * Shows the incentivize first CB modal as a sheet.
 */
class IncentivizeFirstCBSheetActivity : BaseComposeViewModelActivity<IncentivizeFirstCBSheetViewModel>() {

    /**
     * aspectRatio treats this as width divided by height, so a 320dp-wide header box becomes 320 /
     * 1.6 = 200dp tall.
     */
    private companion object {
        const val RATIO = 1.6f
    }

    /**
     * Forwards the supplier unchanged to the base class. The screen itself is built in the
     * overload below, which takes a ready view model.
     */
    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> IncentivizeFirstCBSheetViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: IncentivizeFirstCBSheetViewModel) {
        // Delegated through Compose's getValue, so reading it here subscribes this composable, and
        // each new description recomposes the text below.
        val description by viewModel.description

        // A tap outside the sheet and the Done button both close through backPressed, so every way
        // out ends the same way.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(SheetHeaderParams.Type.Empty),
            outsideClicked = ::backPressed,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Both images share this box. Its height follows from the available width
                    // through RATIO, so the header keeps the same shape on every screen width.
                    Box(
                        modifier = Modifier
                            .aspectRatio(RATIO),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Drawn first, so it sits behind the card. FillBounds stretches the
                        // drawable to the image's bounds without keeping its proportions. A null
                        // contentDescription marks it as decorative for accessibility services.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth(),
                            painter = painterResource(id = R.drawable.waves),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                        )
                        // Drawn second, so it lies on top of the waves. FillWidth keeps the card's
                        // proportions while scaling it to the width left inside the 16dp inset.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            painter = painterResource(id = R.drawable.am_card),
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                    // align(CenterHorizontally) overrides the column's Start alignment for this
                    // child only. TextAlign.Center also centres wrapped lines within the 32dp side
                    // margins.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.incentivize_modal_title),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.headingL,
                    )
                    // Plain segments use ParagraphL, while segments that SpannedText treats as
                    // bold or clickable use LabelL in the same colour. A tap on a clickable
                    // segment is passed to viewModel.onTagClicked.
                    SpannedText(
                        params = SpannedTextParams(
                            text = description,
                            normalTextProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.ParagraphL),
                            boldTextProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.LabelL),
                            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                textProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.LabelL),
                                onClick = viewModel::onTagClicked,
                            ),
                        ),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 32.dp)
                            .padding(top = 16.dp),
                    )
                    // When the column has spare height, weight(1f) gives all of it to this spacer.
                    // The buttons then sit at the bottom instead of directly under the
                    // description.
                    Spacer(modifier = Modifier.weight(1f))
                    PrimaryButton(
                        text = stringResource(id = R.string.done),
                        color = ActionButtonParams.PrimaryColor.Sea,
                        onClick = ::backPressed,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                    )
                    // Centred like the title, with a 12dp bottom padding that forms the last
                    // margin of the sheet. The tap is handled by the view model, not the activity.
                    TertiaryButton(
                        text = stringResource(id = R.string.terms_and_conditions),
                        color = ActionButtonParams.TertiaryColor.Black,
                        onClick = viewModel::onTermsAndConditionsClicked,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 12.dp)
                            .align(Alignment.CenterHorizontally),
                    )
                }
            }
        )
    }
}
