/*
 * Holds the immutable display data for one appointment box: a calendar tile, an optional badge,
 * service and staff text, business and optional family-and-friends labels, attachments, a button,
 * a tip tile and a click handler, with nested types grouping the calendar, photo-with-text and
 * attachment parts.
 */
package net.quamera.customer.views.compose.appointment

import androidx.annotation.DrawableRes
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.payments.android.views.standalonetip.StandaloneTipTileParams

data class AppointmentBoxParams(
    val calendarTileParams: CalendarTileParams,
    val badgeParams: BadgeParams?,
    val serviceName: String,
    val serviceMoreText: String?,
    val stafferText: String?,
    val businessLabelParams: PhotoWithTextParams,
    val familyAndFriendsLabelParams: PhotoWithTextParams?,
    val attachmentsParams: AttachmentsParams?,
    val button: ClickableContent<String>?,
    val standaloneTipTileParams: StandaloneTipTileParams?,
    val active: Boolean = true,
    val onClick: (() -> Unit)?,
) {

    /**
     * An empty companion object lets extension functions and properties be declared on
     * AppointmentBoxParams.Companion in other files.
     */
    companion object;

    /**
     * Only year has a default, so a tile built without it carries null for year.
     */
    data class CalendarTileParams(
        val month: String,
        val day: String,
        val time: String,
        val year: String? = null,
    )

    /**
     * photoPlaceholder is typed as a drawable resource id, and photo is a nullable String.
     */
    data class PhotoWithTextParams(
        val photo: String?,
        @DrawableRes val photoPlaceholder: Int,
        val text: String,
    )

    data class AttachmentsParams(
        val previewText: String,
        val additionalAttachmentsText: String?,
    )
}
