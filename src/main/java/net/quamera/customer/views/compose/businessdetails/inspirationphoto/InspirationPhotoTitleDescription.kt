/*
 * Shows a title above a description from the params, both centred and 8 dp apart: the title in
 * heading style and primary colour, the description in paragraph style and secondary colour.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun InspirationPhotoTitleDescription(
    params: InspirationPhotoTitleDescriptionParams,
    modifier: Modifier = Modifier,
) {
    // The centred horizontal alignment places each text block in the middle of the column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Setting textAlign as well keeps wrapped lines centred inside each block.
        Text(
            text = params.title,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingS,
        )
        Text(
            text = params.description,
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}
