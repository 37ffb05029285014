/*
 * Keeps two composable lambdas as object fields, created once when the object is initialised,
 * which callers invoke directly; the state renderer only dispatches and holds no state of its own.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import net.quamera.customer.R

internal object ComposableSingletonsQuameraClubInvitationBannerKt {
    // Background image of the banner, cropped and anchored to the top end
    internal val backgroundImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.quamera_club_background),
            contentDescription = null,
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.Crop,
        )
    }

    // Renders the banner variant matching the given state
    internal val bannerForState: @Composable (QuameraClubInvitationBannerParams) -> Unit = { state ->
        when (state) {
            is QuameraClubInvitationBannerParams.Base -> QuameraClubInvitationBannerBase(state)
            // Base and Dismissed are the sealed class's only subclasses, so these branches cover
            // every state; Dismissed is an object, matched by equality rather than a type check.
            QuameraClubInvitationBannerParams.Dismissed -> QuameraClubInvitationBannerDismissed()
        }
    }
}
