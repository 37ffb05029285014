/*
 * Renders three stacked text fields whose text, error messages and bottom gaps are read from State
 * objects, so reading each value during composition makes the affected field recompose when its
 * State changes. Edits and clears go directly to the view model's handlers, and this composable
 * keeps no state of its own. Because it is an extension on AnimatedVisibilityScope, it can only be
 * called from inside an AnimatedVisibility content block.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.customer.R
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

// Sender name, recipient name and message fields of the gift card purchase form.
@Composable
internal fun AnimatedVisibilityScope.QuameraGiftCardsBuyMainFieldsContent(
    viewModel: QuameraGiftCardsBuyViewModel,
    senderName: State<String>,
    senderNameError: State<String>,
    senderNamePadding: State<Int>,
    recipientName: State<String>,
    recipientNameError: State<String>,
    recipientNamePadding: State<Int>,
    message: State<String>,
) {
    // animateContentSize smooths any change in the column's height, such as a name field's padding
    // State growing or its error text changing, so the layout does not jump.
    Column(
        modifier = Modifier
            .animateContentSize()
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The validation state comes from the error string through forError. The padding State
        // holds an Int that is converted to dp, so a value of 12 leaves a 12.dp gap below the
        // field. The test tag lets UI tests find this field.
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = senderName.value,
                label = stringResource(R.string.quamera_gift_cards_sender_name),
                validationState = FormLayoutParams.ValidationState.forError(senderNameError.value),
                onTextClear = viewModel::onSenderNameClear,
                onTextChanged = viewModel::onSenderNameChanged,
            ),
            modifier = Modifier
                .padding(bottom = senderNamePadding.value.dp)
                .testTag("quamera_gift_cards_buy_sender_name"),
        )
        // Uses the same wiring as the sender field, but with the recipient's text, error, padding
        // State and clear and change handlers.
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = recipientName.value,
                label = stringResource(R.string.quamera_gift_cards_recipient_name),
                validationState = FormLayoutParams.ValidationState.forError(recipientNameError.value),
                onTextClear = viewModel::onRecipientNameClear,
                onTextChanged = viewModel::onRecipientNameChanged,
            ),
            modifier = Modifier
                .padding(bottom = recipientNamePadding.value.dp)
                .testTag("quamera_gift_cards_buy_recipient_name"),
        )
        // The message field allows multiple lines and is capped at 250 characters. It has no
        // validation state, clear handler or padding State, so this composable never shows an
        // error on it.
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = message.value,
                label = stringResource(R.string.quamera_gift_cards_message),
                singleLine = false,
                onTextChanged = viewModel::onMessageChanged,
                maxLength = 250,
            ),
            modifier = Modifier.testTag("quamera_gift_cards_buy_message"),
        )
    }
}
