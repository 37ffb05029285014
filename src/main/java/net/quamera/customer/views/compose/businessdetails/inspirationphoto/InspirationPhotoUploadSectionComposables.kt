/*
 * Defines two composable preview lambdas for InspirationPhotoUploadSection, one for the INSPO slot
 * and one for CURRENT_NAILS, each with a null photo path, no-op upload and remove callbacks, and a
 * Datadog tag followed by 16dp padding.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoUploadSlot

object InspirationPhotoUploadSectionComposables {
    /**
     * Both previews share the same Datadog name and differ only in slot, so the slot is what tells
     * them apart.
     */
    val uploadSectionInspoPreview: @Composable ((FocusRequester) -> Unit) =
        { initialFocusRequester ->
            InspirationPhotoUploadSection(
                slot = InspirationPhotoUploadSlot.INSPO,
                photoPath = null,
                onUploadClick = {},
                onRemoveClick = {},
                modifier = Modifier
                    .datadog("InspirationPhotoUploadSection", false)
                    .padding(16.dp),
            )
        }

    /**
     * Same setup as the INSPO preview but with the CURRENT_NAILS slot; photoPath stays null, so
     * neither preview passes a photo to the section.
     */
    val uploadSectionCurrentNailsPreview: @Composable ((FocusRequester) -> Unit) =
        { initialFocusRequester ->
            InspirationPhotoUploadSection(
                slot = InspirationPhotoUploadSlot.CURRENT_NAILS,
                photoPath = null,
                onUploadClick = {},
                onRemoveClick = {},
                modifier = Modifier
                    .datadog("InspirationPhotoUploadSection", false)
                    .padding(16.dp),
            )
        }
}
