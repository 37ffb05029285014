/*
 * Holds the display data for one row of a staffer list and builds it through two factories.
 * createForNoPreference makes the "no staff preference" row from resolved strings and a group
 * icon. createForStaffer wraps a real staffer's data with the single-user icon.
 */
package net.quamera.customer.booking.views

import androidx.annotation.DrawableRes
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver

/**
 * Because this is a data class, equals also compares the onClick lambda, so two rows built with
 * different lambdas are unequal even with identical data.
 */
data class StafferListItemParams(
    val stafferId: Int?,
    val stafferName: String,
    val stafferRole: String,
    val stafferAvatarUrl: String? = null,
    @DrawableRes val avatarId: Int,
    val availability: StafferAvailability?,
    val isSelected: Boolean,
    val onClick: () -> Unit,
) {

    companion object {

        fun createForNoPreference(
            isSelected: Boolean,
            onClick: () -> Unit,
            resourcesResolver: BasicResourcesResolver,
        ): StafferListItemParams {
            // The id -1 tells this row apart from real staffers, and availability is left null.
            return StafferListItemParams(
                stafferId = -1,
                stafferName = resourcesResolver.getString(R.string.streamlined_booking_no_staff_preference),
                stafferRole = resourcesResolver.getString(R.string.streamlined_booking_highest_availability),
                avatarId = R.drawable.users_group_users_group,
                availability = null,
                isSelected = isSelected,
                onClick = onClick,
            )
        }

        /**
         * The avatar URL and availability pass through unchanged, including null, and avatarId
         * stays the user drawable even when a URL is given.
         */
        fun createForStaffer(
            stafferId: Int?,
            stafferName: String,
            stafferRole: String,
            stafferAvatarUrl: String?,
            availability: StafferAvailability?,
            isSelected: Boolean,
            onClick: () -> Unit,
        ): StafferListItemParams {
            return StafferListItemParams(
                stafferId = stafferId,
                stafferName = stafferName,
                stafferRole = stafferRole,
                stafferAvatarUrl = stafferAvatarUrl,
                avatarId = R.drawable.users_group_user,
                availability = availability,
                isSelected = isSelected,
                onClick = onClick,
            )
        }
    }
}
