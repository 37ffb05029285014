/*
 * Draws the gift-card purchase form as a column of three text fields: sender name, recipient name
 * and a multi-line message. Field text, name errors and name bottom paddings are read from State
 * objects given to the constructor, so reading .value during invoke makes the column recompose
 * whenever those values change. Edits and clear taps flow back to the view model through
 * remembered method references, and this class only reads state and never writes it. Because
 * invoke is @Composable, it must run inside a composition.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.customer.R
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

/**
 * Composable function which creates form content, holding form fields, for [QuameraGiftCardsBuyActivity] screen.
 */
private class QuameraGiftCardsBuyFormContent(
    private val viewModel: QuameraGiftCardsBuyViewModel,
    private val senderNameState: State<String>,
    private val senderNameErrorState: State<String?>,
    private val senderNamePaddingState: State<Int>,
    private val recipientNameState: State<String>,
    private val recipientNameErrorState: State<String?>,
    private val recipientNamePaddingState: State<Int>,
    private val messageState: State<String>,
) {

    /**
     * Composable function which creates content of the screen.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // animateContentSize sits before the padding, so size changes of the fields, such as a new
        // bottom padding value, animate; the two padding calls leave 16 dp on both sides and 8 dp
        // below.
        Column(
            modifier = Modifier
                .animateContentSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Sender field: forError turns the nullable error from senderNameErrorState into the
            // validation state, Words capitalisation capitalises each word, and the bottom padding
            // is the Int state converted to dp, so 12 gives 12.dp.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = senderNameState.value,
                    hint = stringResource(
                        R.string.quamera_gift_cards_sender_name,
                    ),
                    validationState = FormLayoutParams.ValidationState.forError(
                        error = senderNameErrorState.value,
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text,
                    ),
                    onClearClick = remember(viewModel) {
                        // remember keyed on viewModel keeps one bound reference across
                        // recompositions and makes a new one only when a different view model
                        // instance arrives.
                        viewModel::onSenderNameClearClicked
                    },
                    onChange = remember(viewModel) {
                        // The field shows senderNameState, not its own copy, so typed text appears
                        // only once the view model updates that state.
                        viewModel::onSenderNameChanged
                    }
                ),
                autofillTypes = listOf(ContentType.PersonFullName),
                modifier = Modifier
                    .padding(
                        bottom = senderNamePaddingState.value.dp
                    )
                    .testTag("quamera_gift_cards_buy_sender_name")
            )
            // Recipient field repeats the sender setup with its own value, error and padding
            // states and a separate test tag.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = recipientNameState.value,
                    hint = stringResource(
                        R.string.quamera_gift_cards_recipient_name,
                    ),
                    validationState = FormLayoutParams.ValidationState.forError(
                        error = recipientNameErrorState.value,
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text,
                    ),
                    onClearClick = remember(viewModel) {
                        // Same keyed remember as the sender field, so the clear handler stays the
                        // same object between recompositions.
                        viewModel::onRecipientNameClearClicked
                    },
                    onChange = remember(viewModel) {
                        // Edits go to onRecipientNameChanged, and the view model decides what
                        // recipientNameState then holds.
                        viewModel::onRecipientNameChanged
                    }
                ),
                autofillTypes = listOf(ContentType.PersonFullName),
                modifier = Modifier
                    .padding(
                        bottom = recipientNamePaddingState.value.dp
                    )
                    .testTag("quamera_gift_cards_buy_recipient_name")
            )
            // Message field has no validation state, bottom padding state or clear handler; it
            // allows several lines and passes a limit of 250 characters to TextFieldBasic.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = messageState.value,
                    hint = stringResource(
                        R.string.quamera_gift_cards_message
                    ),
                    singleLine = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                    ),
                    onChange = remember(viewModel) {
                        // Only edits are wired here, and messageState is the single source of the
                        // shown text.
                        viewModel::onMessageChanged
                    },
                    charLimitMax = 250,
                ),
                modifier = Modifier
                    .testTag("quamera_gift_cards_buy_message"),
            )
        }
    }
}
