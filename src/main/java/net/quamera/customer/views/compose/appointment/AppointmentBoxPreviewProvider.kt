/*
 * Supplies sample AppointmentBoxParams to Compose previews through PreviewParameterProvider, which
 * exposes them through its values sequence. baseParams fills every optional part except the tip
 * tile, and each other sample is a copy of it with some fields nulled or replaced. A change to
 * baseParams therefore reaches all five samples, except in the fields a sample overrides.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R
import net.quamera.customer.payments.android.views.standalonetip.StandaloneTipTileParams
import net.quamera.shared.resources.text.textResource

/**
 * Being internal, the provider is visible only inside this module, and its type argument ties
 * every sample to AppointmentBoxParams.
 */
internal class AppointmentBoxPreviewProvider : PreviewParameterProvider<AppointmentBoxParams> {

    companion object {
        /**
         * Because baseParams lives in the companion, it is built once and can be read without a
         * provider instance, which lets the values initializer below copy from it.
         */
        val baseParams = AppointmentBoxParams(
            calendarTileParams = AppointmentBoxParams.CalendarTileParams(
                month = "July",
                day = "18",
                time = "3:45 PM",
                year = "2022",
            ),
            badgeParams = BadgeParams(
                text = "confirmed",
                style = BadgeParams.Style.Positive,
                size = BadgeParams.Size.Small,
            ),
            serviceName = "Ladies Cut & Blowdry",
            serviceMoreText = "and 2 more",
            stafferText = "with Ellen Page",
            businessLabelParams = AppointmentBoxParams.PhotoWithTextParams(
                photo = null,
                photoPlaceholder = R.drawable.business_logo_default,
                text = "Atelier Mariposa",
            ),
            familyAndFriendsLabelParams = AppointmentBoxParams.PhotoWithTextParams(
                photo = null,
                photoPlaceholder = R.drawable.family_and_friends_pet,
                text = "Booked for: Mr Kitty",
            ),
            attachmentsParams = AppointmentBoxParams.AttachmentsParams(
                previewText = "Pre-appointment Questions",
                additionalAttachmentsText = "+2",
            ),
            button = ClickableContent("Book again"),
            standaloneTipTileParams = null,
            onClick = {},
        )
    }

    /**
     * sequenceOf holds five fixed entries. The second sample copies calendarTileParams before
     * clearing year, because a data class copy is shallow: replacing only the nested field
     * requires a new CalendarTileParams with year null. The last sample adds a tip tile built from
     * a text resource and an empty click lambda.
     */
    override val values: Sequence<AppointmentBoxParams> = sequenceOf(
        // base appointment box style
        baseParams,

        // without optional year, more text, label, attachments, button
        baseParams.copy(
            calendarTileParams = baseParams.calendarTileParams.copy(
                year = null,
            ),
            serviceMoreText = null,
            familyAndFriendsLabelParams = null,
            attachmentsParams = null,
            button = null,
        ),

        // warning badge style, no service "more" text
        baseParams.copy(
            badgeParams = BadgeParams(
                text = "Please complete payment",
                style = BadgeParams.Style.Warning,
                size = BadgeParams.Size.Small,
            ),
            serviceMoreText = null,
            familyAndFriendsLabelParams = null,
            attachmentsParams = null,
            button = ClickableContent("Pay to confirm"),
        ),

        // no badge
        baseParams.copy(
            badgeParams = null,
        ),

        // tip box
        baseParams.copy(
            standaloneTipTileParams = StandaloneTipTileParams(
                textResource("Add a tip for Jane")
            ) { }
        ),
    )
}
