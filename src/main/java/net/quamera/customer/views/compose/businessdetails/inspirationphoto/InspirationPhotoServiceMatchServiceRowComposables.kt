/*
 * Provides a composable preview lambda that renders one InspirationPhotoServiceMatchServiceRow
 * from a single sample title, price and duration, tagged for Datadog under the row's name.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog

object InspirationPhotoServiceMatchServiceRowComposables {
    /**
     * Its sample values equal the first row of the service-match content preview.
     */
    val serviceMatchServiceRowPreview: @Composable ((FocusRequester) -> Unit) =
        { initialFocusRequester ->
            InspirationPhotoServiceMatchServiceRow(
                // Preview service row
                params = InspirationPhotoServiceMatchServiceRowParams(
                    title = "Gel Full Set",
                    price = "$70.00",
                    duration = "1h 45min"
                ),
                modifier = Modifier.datadog(
                    "InspirationPhotoServiceMatchServiceRow",
                    false
                ),
            )
        }
}
