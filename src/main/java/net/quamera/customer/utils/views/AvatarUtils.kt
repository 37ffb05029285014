/*
 * Chooses what a staff avatar shows: a square thumbnail of the photo when a non-empty photo URL
 * exists, otherwise up to two initials from the name, otherwise a generic user icon.
 */
package net.quamera.customer.utils.views

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.customer.R

object AvatarUtils {

    fun getStafferAvatarContent(
        stafferPhotoUrl: String?,
        stafferName: String?,
    ): AvatarParams.AvatarContent {
        stafferPhotoUrl?.let { photoUrl ->
            return photoUrl.letNotEmpty {
                // A null thumbnail URL still yields an Image, with an empty string as its source.
                AvatarParams.AvatarContent.Image(
                    ThumbnailsUtils.getThumbnailImageUrl(
                        photoUrl,
                        ThumbnailsUtils.ThumbnailType.SQUARE
                    ) ?: ""
                )
            } ?: run {
                // Initials pair the first character with the second, or with a space when only one
                // exists: "AB" gives ('A','B') and "A" gives ('A',' ').
                StringUtils.getInitials(stafferName)
                    ?.let { AvatarParams.AvatarContent.Initials(it.first() to it.getOrElse(1) { ' ' }) }
                    ?: AvatarParams.AvatarContent.Icon(R.drawable.users_group_user)
            }
        } ?: run {
            // Same fallback as above, reached when the photo URL itself is null.
            return StringUtils.getInitials(stafferName)
                ?.let { AvatarParams.AvatarContent.Initials(it.first() to it.getOrElse(1) { ' ' }) }
                ?: AvatarParams.AvatarContent.Icon(R.drawable.users_group_user)

        }
    }

}
