/*
 * Lays out the screen shown when an inspiration photo has no match: a close button across the top,
 * a centred illustration with a title and description, and a footer with two full-width buttons.
 * The three click callbacks come from the params object and go straight to their buttons. The
 * composable keeps no state of its own. The middle column takes every bit of height left over,
 * which keeps the footer below the content. A preview wraps it in the app theme with empty
 * callbacks.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * The caller's modifier comes first in the chain and fillMaxSize is added after it, so the screen
 * always tries to fill its bounds.
 */
@Composable
internal fun InspirationPhotoNoMatchContent(
    params: InspirationPhotoNoMatchContentParams,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Arrangement.End places the only child, the close button, at the trailing edge of this
    // full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        InspirationPhotoCloseButton(
            InspirationPhotoCloseButtonParams(
                onClick = params.onCloseClick
            )
        )
    }
    // weight(1f) gives this column the height left after the top row and the footer. Its Center
    // arrangement therefore centres the illustration and text within that space, not within the
    // whole screen.
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InspirationPhotoNoMatchIllustration()

        // The 24dp top padding sets the text apart from the illustration above it.
        InspirationPhotoTitleDescription(
            params = InspirationPhotoTitleDescriptionParams(
                title = stringResource(id = R.string.business_details_inspiration_photo_no_match_content_title),
                description = stringResource(
                    id = R.string.business_details_inspiration_photo_no_match_content_description
                )
            ),
            modifier = Modifier.padding(top = 24.dp)
        )
    }
    // The primary button is emitted before the secondary one, so their order here decides their
    // order in the footer.
    InspirationPhotoStickyFooter {
        PrimaryButton(
            text = stringResource(
                id = R.string.business_details_inspiration_photo_no_match_button_go_to_service_list
            ),
            color = ActionButtonParams.PrimaryColor.Black,
            onClick = params.onGoToServiceListClick,
            modifier = Modifier.fillMaxWidth()
        )
        SecondaryButton(
            text = stringResource(
                id = R.string.business_details_inspiration_photo_no_match_button_upload_new_photo
            ),
            color = ActionButtonParams.SecondaryColor.White,
            onClick = params.onUploadNewPhotoClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Compose2QuameraPreview
@Composable
private fun InspirationPhotoNoMatchContentPreview() = QuameraCustomerTheme {
    // Empty lambdas let the preview render without a screen that handles the clicks.
    InspirationPhotoNoMatchContent(
        params = InspirationPhotoNoMatchContentParams(
            onCloseClick = {},
            onGoToServiceListClick = {},
            onUploadNewPhotoClick = {}
        )
    )
}
