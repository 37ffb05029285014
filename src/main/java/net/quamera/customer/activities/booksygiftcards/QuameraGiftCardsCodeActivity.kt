/*
 * A sheet screen where the customer enters a gift card code. The activity collects three
 * view-model flows as lifecycle-aware state: the code text, its error and optional banner params.
 * It renders them as a back header, a text field, an optional banner and a continue button. Text
 * edits, formatting, error clearing and continue clicks are all handed to the view model, and the
 * field takes focus with the keyboard shown on first composition.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsCodeViewModel
import net.quamera.customer.utils.views.VisualTransformations
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBanner
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBannerParams

class QuameraGiftCardsCodeActivity : BaseComposeViewModelActivity<QuameraGiftCardsCodeViewModel>() {

    /**
     * UI tests look up the input and the continue button by these tags, so they must match the
     * testTag calls below.
     */
    object EspressoTestTags {
        const val QUAMERA_GIFT_CARDS_CODE_INPUT = "quamera_gift_cards_code_input"
        const val QUAMERA_GIFT_CARDS_CODE_CONTINUE_BUTTON = "quamera_gift_cards_code_continue_button"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraGiftCardsCodePreviewProvider::class) viewModelSupplier: @Composable () -> QuameraGiftCardsCodeViewModel
    ) {
        // This override exists to carry @PreviewParameter, so previews get their view model from
        // QuameraGiftCardsCodePreviewProvider; the real work stays in the other MainContent.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraGiftCardsCodeViewModel) {
        // remember keeps one FocusRequester across recompositions, so the field's modifier and the
        // launched effect refer to the same instance.
        val focusRequester = remember { FocusRequester() }
        // This can be null when no software keyboard controller is available, which is why the
        // effect uses a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current

        // Collection pauses while the lifecycle is below STARTED, and each new value recomposes
        // the parts that read it.
        val giftCardCode by viewModel.giftCardCode.collectAsStateWithLifecycle()
        val giftCardCodeError by viewModel.giftCardCodeError.collectAsStateWithLifecycle()
        // A null value means no banner is drawn, because the let below skips it.
        val quameraGiftCardsBannerParams: QuameraGiftCardsBannerParams? by viewModel.quameraGiftCardsBannerParams.collectAsStateWithLifecycle()

        // Focus the code input and show the keyboard once the screen opens
        LaunchedEffect(true) {
            // The effect runs after the first composition has been applied, so the field already
            // carries the focusRequester modifier when focus is requested.
            focusRequester.requestFocus()
            keyboardController?.show()
        }

        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Back(
                    title = stringResource(id = R.string.quamera_gift_cards_number_title),
                    onClick = ::backPressed
                )
            )
        ) {
            // The field shows the collected giftCardCode. The maxLength of 12 limits the stored
            // text, while the visual transformation only changes how that text is drawn, not the
            // value sent to the view model.
            TextFieldBasic(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.QUAMERA_GIFT_CARDS_CODE_INPUT),
                params = TextFieldBaseParams(
                    text = giftCardCode,
                    label = stringResource(id = R.string.quamera_gift_cards_number_label),
                    validationState = FormLayoutParams.ValidationState.forError(giftCardCodeError),
                    visualTransformation = VisualTransformations.quameraGiftCard,
                    onValueChange = viewModel::onGiftCardCodeValueChanged,
                    formatTextBeforeChange = viewModel::formatGiftCardCodeBeforeChange,
                    onErrorCleared = viewModel::onGiftCardCodeErrorCleared,
                    maxLength = 12
                )
            )

            // The weight takes the remaining space, pushing the banner and the button to the
            // bottom of the sheet.
            Spacer(modifier = Modifier.weight(1f))

            quameraGiftCardsBannerParams?.let { params ->
                QuameraGiftCardsBanner(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    params = params
                )
            }

            // Clicks go straight to the view model, so any check of the entered code happens there
            // rather than in this composable.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
                    .testTag(EspressoTestTags.QUAMERA_GIFT_CARDS_CODE_CONTINUE_BUTTON),
                text = stringResource(id = R.string.continue_label),
                onClick = viewModel::onContinueClicked
            )
        }
    }
}
