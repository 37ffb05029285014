/*
 * Offers a composable preview lambda rendering InspirationPhotoNoMatchIllustration on its own,
 * tagged for Datadog with the composable's name and given no other data.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog

object InspirationPhotoNoMatchIllustrationComposables {
    val noMatchIllustrationPreview: @Composable ((FocusRequester) -> Unit) = { initialFocusRequester ->
        InspirationPhotoNoMatchIllustration(
            modifier = Modifier.datadog(
                "InspirationPhotoNoMatchIllustration",
                false
            ),
        )
    }
}
