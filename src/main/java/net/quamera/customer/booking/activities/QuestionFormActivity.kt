package net.quamera.customer.booking.activities

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.lib.data.cust.ServiceQuestion

/**
 * Upper bound on answer length, passed to the text field as maxLength.
 */
private const val ANSWER_MAX_LENGTH = 300

@Composable
private fun QuestionItem(
    serviceQuestion: ServiceQuestion,
    onAnswerChanged: (String) -> Unit,
) {
    // Animates height changes as the multi-line answer grows or shrinks.
    Column(Modifier.animateContentSize()) {
        Text(
            text = serviceQuestion.question.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
        )
        // The field shows serviceQuestion.answer, not its own state, so typed text appears only
        // once onAnswerChanged leads to an updated question. A null answer shows as empty, which
        // reveals the placeholder.
        TextFieldBasic(
            params = TextFieldBaseParams(
                value = serviceQuestion.answer.orEmpty(),
                placeholder = stringResource(R.string.booking_provider_discovery_poll_textfield_placeholder),
                singleLine = false,
                onValueChanged = onAnswerChanged,
                maxLength = ANSWER_MAX_LENGTH,
            ),
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}
