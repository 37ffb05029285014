/*
 * Provides a composable preview lambda that renders InspirationPhotoAnalyzingContent with only a
 * modifier, tagged for Datadog under the same name as the composable.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog

object InspirationPhotoAnalyzingContentComposables {
    /**
     * Callers must run this from composition and hand it a FocusRequester.
     */
    val analyzingContentPreview: @Composable ((FocusRequester) -> Unit) = { initialFocusRequester ->
        InspirationPhotoAnalyzingContent(
            modifier = Modifier.datadog(
                "InspirationPhotoAnalyzingContent",
                false
            ),
        )
    }
}
