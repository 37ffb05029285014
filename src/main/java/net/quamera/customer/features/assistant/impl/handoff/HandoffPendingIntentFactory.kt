package net.quamera.customer.features.assistant.impl.handoff

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

internal class HandoffPendingIntentFactory @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val handoffScheme: HandoffScheme,
) {
    fun create(
        businessId: Int,
        variantId: Int?,
        stafferId: Int?,
        dateTime: String? = null,
    ): PendingIntent {
        val deepLink = buildDeepLink(
            scheme = handoffScheme.scheme,
            businessId = businessId,
            variantId = variantId,
            stafferId = stafferId,
            dateTime = dateTime,
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
            // Pin to our own package so the implicit VIEW intent cannot be delivered to another app.
            setPackage(context.packageName)
        }
        // The data URI takes part in PendingIntent matching, so different deep links stay distinct
        // despite request code 0. Identical links update one shared PendingIntent.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            // FLAG_UPDATE_CURRENT: update an existing PendingIntent with the latest data.
            // FLAG_IMMUTABLE: the intent cannot be altered by the receiver.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    companion object {
        internal fun buildDeepLink(
            scheme: String,
            businessId: Int,
            variantId: Int?,
            stafferId: Int?,
            dateTime: String? = null,
        ): String = when {
            variantId != null -> buildString {
                append("$scheme://show_business_with_time_slot_no_attribution/$businessId/$variantId")
                if (dateTime != null) {
                    // Use -1 for "anyone / flexible staffer" to keep dateTime positional.
                    append("/${stafferId ?: AnyoneStafferPathPlaceholder}")
                    append("/$dateTime")
                } else {
                    // Without dateTime, the path ends at the variant unless a staffer is set.
                    stafferId?.let { append("/$it") }
                }
            }
            else -> buildString {
                append("$scheme://show-business-no-attribution/$businessId")
                // dateTime is not carried on this branch.
                stafferId?.let { append("?staffer_id=$it") }
            }
        }

        /** Placeholder staffer id in show_business_with_time_slot paths when no staffer is set. */
        private const val AnyoneStafferPathPlaceholder: Int = -1
    }
}
