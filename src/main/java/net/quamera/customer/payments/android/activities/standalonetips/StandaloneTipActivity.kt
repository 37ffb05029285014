/*
 * Renders the stand-alone tip screen as a sheet whose content comes entirely from the view model's
 * state flows: avatars, header and service texts, tip options, a disclaimer, the payment method,
 * an optional BLIK code field and a primary button. Each flow is collected into Compose state, so
 * a new value from the view model recomposes only the readers of that value. A null or empty value
 * hides its section rather than drawing an empty placeholder. User actions go back to the view
 * model through callbacks (tip element clicks, BLIK edits, the button's onClick), and the header's
 * skip action goes to backPressed.
 */
package net.quamera.customer.payments.android.activities.standalonetips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.android.awaitFrame
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SquareButton
import net.quamera.common.ui.buttons.SquareButtonParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.payments.android.activities.BaseActivity
import net.quamera.customer.payments.android.activities.BaseComposeViewModelActivity
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.android.utils.views.VisualTransformations
import net.quamera.customer.payments.android.views.PaymentMethodItem
import net.quamera.customer.payments.logic.viewmodels.standalonetip.StandaloneTipViewModel
import net.quamera.customer.utils.launchAndCollectIn

/**
 * Binds the generic compose activity base to StandaloneTipViewModel, so both MainContent overloads
 * below receive that view model type.
 */
class StandaloneTipActivity : BaseComposeViewModelActivity<StandaloneTipViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(StandaloneTipPreviewProvider::class)
        viewModelSupplier: @Composable () -> StandaloneTipViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Each state below is collected with collectAsStateWithLifecycle, which stops collecting while
     * the activity's lifecycle is below STARTED and resumes with the latest value afterwards.
     */
    @Composable
    override fun MainContent(viewModel: StandaloneTipViewModel) {
        val businessAvatarContent by viewModel.businessAvatarContent.collectAsStateWithLifecycle()
        val stafferAvatarContent by viewModel.stafferAvatarContent.collectAsStateWithLifecycle()
        val headerText by viewModel.headerText.collectAsStateWithLifecycle()
        val businessNameAndServiceDate by viewModel.businessNameAndServiceDate.collectAsStateWithLifecycle()
        val serviceName by viewModel.serviceName.collectAsStateWithLifecycle()
        val tipSelectionParams by viewModel.tipSelectionParams.collectAsStateWithLifecycle()
        val disclaimerText by viewModel.disclaimerText.collectAsStateWithLifecycle()
        val paymentMethodItemParams by viewModel.paymentMethodItemParams.collectAsStateWithLifecycle()
        val blikCodeState by viewModel.blikCodeState.collectAsStateWithLifecycle()
        val buttonState by viewModel.buttonState.collectAsStateWithLifecycle()
        // Remembered so the same FocusRequester survives recompositions; it must be the instance
        // attached to the BLIK field for the focus event handler below to reach that field.
        val requester = remember { FocusRequester() }
        // Can be null when no keyboard controller is available, which is why show() is called with
        // ?. further down.
        val controller = LocalSoftwareKeyboardController.current

        // The header's Done slot is relabelled as skip and routed to backPressed, so skipping
        // takes the same path as the system back action.
        Sheet(
            SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    customText = stringResource(R.string.skip),
                    onClick = ::backPressed
                )
            )
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One style object is shared by both avatars; the 4dp border in the background
                // colour outlines each avatar where the two overlap.
                val scheme = AvatarParams.Style.Custom(
                    borderParams = BorderParams(4.dp, QuameraColor.BackgroundPrimary)
                )

                // Box places both avatars at the top-start corner, so any horizontal offset
                // between them comes only from the staffer avatar's padding.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    businessAvatarContent?.let {
                        Avatar(
                            params = AvatarParams.ExtraLarge(
                                content = it, style = scheme
                            ),
                            modifier = Modifier.shadow(elevation = 2.dp, shape = CircleShape)
                        )
                    }

                    // When there is no business avatar the padding condition is false, so the
                    // staffer avatar sits at the start edge instead of 72dp in, leaving no gap.
                    stafferAvatarContent?.let {
                        Avatar(
                            params = AvatarParams.ExtraLarge(
                                content = it, style = scheme
                            ),
                            // Staffer avatar is drawn over the business avatar, shifted to the right.
                            modifier = Modifier
                                .conditional(businessAvatarContent != null, Modifier.padding(start = 72.dp))
                                .shadow(elevation = 2.dp, shape = CircleShape)
                        )
                    }
                }

                headerText.composableLetNotEmpty {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.headingM,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                businessNameAndServiceDate.composableLetNotEmpty {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphM,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 4.dp),
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }

                serviceName.composableLetNotEmpty {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.labelM,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                    )
                }

                // The tip row is drawn only once the view model provides TipSectionParams.
                tipSelectionParams?.let {
                    TipSection(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp)
                    )
                }

                disclaimerText.composableLetNotEmpty {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphS,
                        color = QuameraTheme.colors.contentSecondary,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .padding(horizontal = 16.dp),
                    )
                }

                // Add gravity
                Spacer(modifier = Modifier.weight(1f))

                // The BLIK field is nested inside this block, so a non-null blikCodeState is not
                // shown unless paymentMethodItemParams is also non-null.
                paymentMethodItemParams?.let {
                    PaymentMethodItem(
                        params = it,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )

                    // The inner name shadows the delegated state, so the block works on a non-null
                    // snapshot.
                    blikCodeState?.let { blikCodeState ->
                        with(this@StandaloneTipActivity as BasicViewModelContainer<StandaloneTipViewModel, BaseActivity, Resolvers>) {
                            // On every focus event the handler waits one frame, then focuses the
                            // field, then opens the keyboard; focusing first means the keyboard
                            // opens for the BLIK field.
                            viewModel.requestBlikTextFieldFocusEvent.launchAndCollectIn {
                                // Skip the frame in which the text field to be focused is being added to the screen
                                awaitFrame()
                                requester.requestFocus()
                                controller?.show()
                            }
                        }

                        // Input flows one way: each edit goes to onBlikCodeChanged, and the field
                        // shows whatever code and validation state the view model publishes back.
                        // The visual transformation only changes how the digits are drawn, not the
                        // text passed to onValueChange. The number keyboard, together with
                        // maxLength 6, limits entry to a six-character code.
                        TextFieldBasic(
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                                .padding(horizontal = 16.dp)
                                .focusRequester(requester),
                            params = TextFieldBaseParams(
                                text = blikCodeState.code,
                                validationState = blikCodeState.validationState,
                                label = stringResource(R.string.blik_code),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                visualTransformation = VisualTransformations.blikCode,
                                onValueChange = { viewModel.onBlikCodeChanged(it) },
                                onErrorCleared = {
                                    viewModel.onBlikCodeErrorCleared()
                                },
                                maxLength = 6,
                                clearEnabled = false
                            )
                        )

                        // Closes the BLIK block; the separator is drawn only together with the
                        // field.
                        Separator(
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }

                // The button is hidden until buttonState is non-null. Because onClick is nullable
                // and called with ?., a tap on an enabled button does nothing when no handler is
                // set.
                buttonState?.let {
                    PrimaryButton(
                        text = it.buttonText,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 24.dp, bottom = 12.dp),
                        color = ActionButtonParams.PrimaryColor.Sea,
                        enabled = it.buttonEnabled,
                        onClick = { it.onClick?.invoke() }
                    )
                }
            }
        }
    }

    /**
     * Lays the tip options out in one row. Each button takes an equal share of the width through
     * weight(1f) and a fixed height of 72dp, with 8dp gaps between buttons. Example: on a
     * 360dp-wide screen the caller's 16dp side padding leaves 328dp; three options use two gaps,
     * 328 - 16 = 312, so each button is 104dp wide.
     */
    @Composable
    private fun TipSection(params: StandaloneTipViewModel.TipSectionParams, modifier: Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Buttons follow the order of params.elements. Each element's selected flag maps to
            // the Selected or NotSelected state, and its onClick is passed straight through, so
            // selection changes only when the view model emits new params.
            params.elements.forEach {
                SquareButton(
                    params = SquareButtonParams(
                        header = it.topText,
                        subHeader = it.bottomText,
                        isSquare = false,
                        state = if (it.selected) SquareButtonParams.State.Selected else SquareButtonParams.State.NotSelected,
                        onClick = it.onClick
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .height(72.dp)
                )
            }
        }
    }
}
