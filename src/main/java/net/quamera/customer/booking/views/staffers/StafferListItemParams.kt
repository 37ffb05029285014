/*
 * Builds the display parameters for one row of a staffer picker, either a specific staffer or a
 * "no preference" row. The companion factories set the avatar drawable and id so that callers pass
 * only data and a click handler. The overload taking a Staffer maps that response object onto the
 * plain staffer factory.
 */
package net.quamera.customer.booking.views.staffers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.booking.networking.response.business.Staffer

/**
 * Built directly, rating defaults to Unrated. Both factories default it to null instead, so rows
 * they create carry no rating unless one is passed.
 */
data class StafferListItemParams(
    val stafferId: Int,
    val stafferName: String,
    val stafferAvatarUrl: String? = null,
    @DrawableRes val avatarId: Int,
    val availability: StafferAvailabilityParams?,
    val isSelected: Boolean,
    val rating: StafferRating? = StafferRating.Unrated,
    val onClick: () -> Unit,
) {

    companion object {
        /**
         * Every row from createForNoPreference gets this id, so selection or click logic can
         * recognise it by id alone.
         */
        const val NO_STAFFER_PREFERENCE_ID = -1

        /**
         * The label is resolved to text through resourcesResolver when the row is built. The row
         * uses the group drawable and has no availability or rating.
         */
        fun createForNoPreference(
            isSelected: Boolean,
            @StringRes label: Int = R.string.time_slot_any,
            onClick: () -> Unit,
            resourcesResolver: BasicResourcesResolver,
        ): StafferListItemParams = StafferListItemParams(
            stafferId = NO_STAFFER_PREFERENCE_ID,
            stafferName = resourcesResolver.getString(label),
            avatarId = R.drawable.users_group_users_group,
            isSelected = isSelected,
            availability = null,
            rating = null,
            onClick = onClick,
        )

        /**
         * The single-user drawable is set here, alongside the optional avatar URL.
         */
        fun createForStaffer(
            stafferId: Int,
            stafferName: String,
            stafferAvatarUrl: String?,
            isSelected: Boolean,
            availability: StafferAvailabilityParams? = null,
            rating: StafferRating? = null,
            onClick: () -> Unit,
        ): StafferListItemParams = StafferListItemParams(
            stafferId = stafferId,
            stafferName = stafferName,
            stafferAvatarUrl = stafferAvatarUrl,
            isSelected = isSelected,
            avatarId = R.drawable.users_group_user,
            availability = availability,
            rating = rating,
            onClick = onClick,
        )

        /**
         * This overload is visible only within the module. A null Staffer.name becomes an empty
         * string to fit the non-null stafferName field.
         */
        internal fun createForStaffer(
            staffer: Staffer,
            isSelected: Boolean,
            availability: StafferAvailabilityParams? = null,
            rating: StafferRating? = null,
            onClick: () -> Unit,
        ): StafferListItemParams = createForStaffer(
            stafferId = staffer.id,
            stafferName = staffer.name ?: "",
            stafferAvatarUrl = staffer.photoUrl,
            isSelected = isSelected,
            availability = availability,
            rating = rating,
            onClick = onClick,
        )
    }
}
