/*
 * Supplies a parameterless placeholder lambda and a preview lambda that builds two sample service
 * rows with totals and renders InspirationPhotoServiceMatchContent with no-op callbacks and a
 * Datadog tag.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog
import kotlinx.collections.immutable.toImmutableList

object InspirationPhotoServiceMatchContentComposables {
    val serviceMatchContentPlaceholder: @Composable (() -> Unit) = {
        InspirationPhotoServiceMatchPhotoPlaceholder()
    }

    /**
     * Rows go through toImmutableList so the params hold an ImmutableList; totals are hardcoded to
     * match them, 70.00 plus 20.00 gives 90.00 and 1h 45min plus 30min gives 2h 15min, so editing
     * a row means editing both totals.
     */
    val serviceMatchContentPreview: @Composable ((FocusRequester) -> Unit) =
        { initialFocusRequester ->
            val services = listOf(
                InspirationPhotoServiceMatchServiceRowParams(
                    title = "Gel Full Set",
                    price = "$70.00",
                    duration = "1h 45min"
                ),
                InspirationPhotoServiceMatchServiceRowParams(
                    title = "3D Art",
                    price = "$20.00",
                    duration = "30min"
                )
            ).toImmutableList()
            InspirationPhotoServiceMatchContent(
                // Preview service match content
                params = InspirationPhotoServiceMatchContentParams(
                    inspoPhotoUrl = "https://example.com/inspo.jpg",
                    currentPhotoUrl = "https://example.com/current.jpg",
                    serviceRows = services,
                    totalPrice = "$90.00",
                    totalDuration = "2h 15min",
                    onCloseClick = {},
                    onChooseDateClick = {},
                    onBrowseServicesClick = {},
                ),
                modifier = Modifier.datadog(
                    "InspirationPhotoServiceMatchContent",
                    false
                ),
            )
        }
}
