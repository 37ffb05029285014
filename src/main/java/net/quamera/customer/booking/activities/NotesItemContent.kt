/*
 * Renders the notes entry of the booking list: a title label above a single text field bound to
 * the notes string passed in. The shown text comes from notes and every edit is handed to
 * onNotesChanged, so the caller owns the value and must feed the updated string back for the field
 * to change.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

internal class NotesItemContent (
    private val modifier: Modifier,
    private val notes: String,
    private val onNotesChanged: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // The caller's modifier applies to the whole column, while the text field gets its own
            // fixed 100 dp height.
            Column(modifier = modifier) {
                Text(
                    text = stringResource(R.string.review_and_confirm_booking_notes_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )

                TextFieldBasic(
                    TextFieldBaseParams(
                        text = notes,
                        label = stringResource(R.string.review_and_confirm_booking_notes_label),
                        showLabel = true,
                        maxLength = 1500,
                        onValueChange = onNotesChanged,
                    ),
                    modifier = Modifier.height(100.dp)
                )
            }
        }
    }
}
