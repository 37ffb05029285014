/*
 * Shows an error as a dialog: a rounded card holds the title, the description and one button.
 * Dismissing the dialog and pressing the button both call onCloseClick.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.datadog.android.compose.datadog

import net.quamera.common.ui.theme.QuameraTheme

/**
 * With usePlatformDefaultWidth off, the card can be as wide as the screen minus the 16dp side
 * margin set below.
 */
@Composable
fun QuameraClubErrorModal(
    title: String,
    description: String,
    buttonText: String,
    onCloseClick: () -> Unit,
) = Dialog(
    onDismissRequest = onCloseClick,
    properties = DialogProperties(usePlatformDefaultWidth = false),
) {
    // The first padding comes before the background, so its 16dp acts as an outer margin. The 24dp
    // padding after the background spaces the content inside the rounded card.
    Box(
        modifier = Modifier
            .datadog("Box")
            .padding(horizontal = 16.dp)
            .background(
                color = QuameraTheme.colors.backgroundPrimary,
                shape = RoundedCornerShape(24.dp),
            )
            .padding(24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        QuameraClubErrorContent(
            title = title,
            description = description,
            modifier = Modifier.datadog("QuameraClubErrorContent"),
            buttonText = buttonText,
            onButtonClick = onCloseClick,
        )
    }
}
