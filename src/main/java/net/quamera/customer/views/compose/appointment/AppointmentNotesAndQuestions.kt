/*
 * Renders each entry of the params' notes as a stacked note, with a secondary-colored small label
 * above the primary-colored body text.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun AppointmentNotesAndQuestions(
    params: AppointmentNotesAndQuestionsParams,
    modifier: Modifier = Modifier
) {
    // Notes sit 12dp apart, and each note's own bottom padding and separator add to that gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        for (note in params.notes) {
            AppointmentNote(note)
        }
    }
}

@Composable
private fun AppointmentNote(params: AppointmentNoteParams) {
    // The extra bottom padding, 0dp by default, widens only the space after this note.
    Column(
        modifier = Modifier.padding(bottom = params.additionalPaddingBottom),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            text = params.label,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphXS,
        )
        Text(
            text = params.text,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
        // The separator ends up 12dp below the text: 6dp of column spacing plus its own 6dp top
        // padding.
        if (params.withSeparator) {
            Separator(modifier = Modifier.padding(top = 6.dp))
        }
    }
}
