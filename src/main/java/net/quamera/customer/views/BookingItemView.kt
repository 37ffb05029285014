/*
 * Displays one booking as a list row. Params.create turns a Booking and the resolvers into a
 * Params value that holds only ready-to-show data, and assign pushes that value into the inflated
 * child views without further lookups. Clicks are wired once in the constructor and forwarded to
 * the mutable listener fields. Active bookings get their own background and a raised elevation. A
 * family-and-friends label is built only when the cached config enables it and the logged-in user
 * is the one who booked or the one booked for.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewBookingItemBinding
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility

class BookingItemView : FrameLayout {

    // ----- Variables ----- //

    // Listeners
    var listener: (() -> Unit)? = null
    /**
     * Called when the action button is tapped. While it is null, a tap does nothing.
     */
    var actionButtonListener: (() -> Unit)? = null

    // Binding
    private val binding: ViewBookingItemBinding = inflateView(R.layout.view_booking_item)


    // ----- Constructor ----- //

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // setup click listeners
        clipToPadding = false
        // The lambdas read the listener fields at click time, so assigning or replacing a listener
        // later takes effect without wiring the click handlers again.
        setOnClickListener { listener?.invoke() }
        binding.actionButton.setOnClickListener { actionButtonListener?.invoke() }
    }


    // ----- Assigners ----- //

    /**
     * Assigns [Params] to this view
     */
    fun assign(params: Params) {
        // assign may be called again on the same view with new Params. Every child is set on each
        // call, so no value is left over from an earlier booking.
        with(binding) {
            root.setBackgroundResource(params.backgroundResourceId)
            root.elevation = params.elevation
            calendarTile.assign(params.calendarTileParams)
            status.assign(params.bookingStatusParams)
            serviceName.setText(params.serviceName)
            serviceMore.setTextAndVisibility(params.serviceMoreText)
            staffer.setTextAndVisibility(params.stafferText)
            businessName.assign(params.businessLabelParams)
            actionButton.setTextAndVisibility(params.actionButtonText)
            // Visibility is set before the null check, so the label is hidden when the new Params
            // has none. Its old content is not cleared but stays hidden.
            familyAndFriendsMember.isVisible = params.familyAndFriendsLabelParams != null
            params.familyAndFriendsLabelParams?.let { binding.familyAndFriendsMember.assign(it) }
        }
    }


    // ----- Params ----- //

    class Params(
        val id: Int?,
        @DrawableRes val backgroundResourceId: Int,
        val elevation: Float,
        val calendarTileParams: CalendarTileView.Params,
        val bookingStatusParams: BookingStatusView.Params,
        val serviceName: String,
        val serviceMoreText: String?,
        val stafferText: String?,
        val businessLabelParams: PhotoWithTextView.Params,
        val actionButtonText: String?,
        val familyAndFriendsLabelParams: PhotoWithTextView.Params?
    ) {

        companion object {

            // ----- Creators ----- //

            fun create(
                booking: Booking,
                isActive: Boolean,
                resourcesResolver: ResourcesResolver,
                localizationHelperResolver: LocalizationHelperResolver,
                cacheResolver: CacheResolver,
                utilsResolver: UtilsResolver
            ): Params {
                // check if "book again" action button is visible
                val isActionButtonVisible = booking.status?.isBookAgainStatus() == true
                // The id is not used by assign. It is carried so that callers can match a row back
                // to its appointment.
                return Params(
                    id = booking.appointmentUid,
                    backgroundResourceId =
                    if (isActive) {
                        R.drawable.background_booking_item_active
                    } else {
                        R.drawable.background_booking_item_finished
                    },
                    elevation =
                    if (isActive) {
                        // Only active rows are raised. Finished rows lie flat at 0f.
                        resourcesResolver.getDimension(R.dimen.elevation_above)
                    } else {
                        0f
                    },
                    calendarTileParams =
                    CalendarTileView.Params.createForDate(
                        date = booking.bookedFromAsDate,
                        localizationHelperResolver = localizationHelperResolver
                    ),
                    bookingStatusParams =
                    booking.paymentInfo?.payable?.takeIf { it }?.let {
                        // takeIf { it } turns payable = false into null. So a call-for-payment
                        // status replaces the booking status only when payable is exactly true.
                        // When payable is false, or paymentInfo is null, the row falls back to the
                        // booking's own status.
                        BookingStatusView.Params.createForCallForPayment(resourcesResolver)
                    } ?: BookingStatusView.Params.createForBookingStatus(
                        bookingStatus = booking.status,
                        utilsResolver = utilsResolver
                    ),
                    serviceName =
                    booking.service?.name ?: "",
                    serviceMoreText =
                    booking.extraBookings?.takeIf(List<*>::isNotEmpty)?.let {
                        // The count is the number of extra bookings. For example, two extra
                        // bookings format the and-more template with 2. A null or empty list gives
                        // null, so no text is set.
                        StringUtils.formatSafe(resourcesResolver.getString(R.string.and_more_template), it.size)
                    },
                    stafferText =
                    getFormattedStafferNames(booking, resourcesResolver),
                    businessLabelParams =
                    PhotoWithTextView.Params(
                        text = booking.business?.name ?: "",
                        photoParams =
                        SimpleRoundImageView.Params(
                            url = booking.business?.thumbnailPhoto,
                            placeholderId = R.drawable.business_logo_default
                        )
                    ),
                    actionButtonText =
                    if (isActionButtonVisible) {
                        // The button text is set only when the status reports book-again. A null
                        // status compares as not true, so the text is null.
                        resourcesResolver.getString(R.string.book_again)
                    } else {
                        null
                    },
                    familyAndFriendsLabelParams =
                    if (cacheResolver.getConfig()?.familyAndFriendsEnabled == true) {
                        // The logged-in id and both members must be non-null, or no label is
                        // shown.
                        val loggedInUserId = cacheResolver.loggedInAccount?.id
                        val bookedForMember = booking.familyAndFriendsAppointmentData?.bookedForMember
                        val bookedByMember = booking.familyAndFriendsAppointmentData?.bookedByMember
                        if (loggedInUserId != null && bookedForMember != null && bookedByMember != null) {
                            when {
                                // The order of the branches matters. If the user is both the
                                // booked-for and the booked-by member, the first branch wins and
                                // the row shows "booked by" with the booker's name. A booking
                                // where the user is neither member gets no label.
                                bookedForMember.userId == loggedInUserId ->
                                    getFamilyAndFriendsLabelParams(
                                        member = bookedByMember,
                                        textId = R.string.family_and_friends_booked_by,
                                        resourcesResolver = resourcesResolver
                                    )
                                // When the user made the booking for someone else, the label names
                                // the person it was booked for.
                                bookedByMember.userId == loggedInUserId ->
                                    getFamilyAndFriendsLabelParams(
                                        member = bookedForMember,
                                        textId = R.string.family_and_friends_booked_for,
                                        resourcesResolver = resourcesResolver
                                    )
                                else ->
                                    null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                )
            }

            // ----- Private methods ----- //

            /**
             * Gets formatted staffer names. If there are no staffer names, null is returned.
             */
            @Suppress("ComplexMethod")
            private fun getFormattedStafferNames(booking: Booking, resourcesResolver: ResourcesResolver): String? =
                getStaffersNamesList(booking).let { stafferNames ->
                    if (stafferNames.isEmpty()) {
                        // An empty list becomes null rather than an empty string, so the row gets
                        // no staffer text.
                        null
                    } else {
                        // Names are joined with the default ", " separator and then put into the
                        // with-template.
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.with_template),
                            stafferNames.joinToString { it }
                        )
                    }
                }

            /**
             * Gathers resources from the booking itself, from its combo children, from its extra
             * bookings, and from the combo children of those extra bookings. Deeper nesting is not
             * searched.
             */
            private fun getStaffersNamesList(booking: Booking): List<String> {
                val extraBookings = booking.comboChildren.orEmpty() + booking.extraBookings.orEmpty()
                val extraBookingsComboChildren = booking.extraBookings.orEmpty().flatMap { it.comboChildren.orEmpty() }
                val extraBookingsStaffers = (extraBookings + extraBookingsComboChildren).flatMap { it.resources.orEmpty() }

                // The set removes resources that are equal to each other before their names are
                // read, and it keeps first-seen order. For example, booking resources [A] and
                // extra-booking resources [A, B] give the names of A and B. Resources without a
                // name are dropped. Resources that are not equal but share a name can still
                // repeat.
                return (booking.resources.orEmpty() + extraBookingsStaffers).toMutableSet().mapNotNull { it.name }
            }

            /**
             * Builds the label text as the localized prefix, a space, and the member's full name.
             * A null full name leaves only the prefix and a trailing space. The placeholder image
             * is chosen by the member's relationship type and is used when the photo url is null.
             */
            private fun getFamilyAndFriendsLabelParams(
                member: FamilyAndFriendsAppointmentMember,
                @StringRes textId: Int,
                resourcesResolver: ResourcesResolver
            ) =
                PhotoWithTextView.Params(
                    text = "${resourcesResolver.getString(textId)} ${member.fullName.orEmpty()}",
                    photoParams = SimpleRoundImageView.Params(
                        url = member.photo?.url,
                        placeholderId = FamilyAndFriendsUtils
                            .getPlaceholderIdsForRelationshipType(member.relationshipType).smallId
                    )
                )

        }

    }

}
