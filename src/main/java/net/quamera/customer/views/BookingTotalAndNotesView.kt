/*
 * Fills the additional-info block of a booking: customer and business notes, an online-meeting
 * link, the traveling fee and address, the total, and who booked for whom among family and
 * friends. Each section is made visible only when the appointment carries its data. A shared flag
 * records whether any section was shown, so the additional-info label can be hidden when nothing
 * appears. A click on the traveling row is forwarded to a listener that the caller sets.
 */
package net.quamera.customer.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes

import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewBookingTotalAndNotesBinding
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.extensions.inflateView

class BookingTotalAndNotesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {
    private val binding: ViewBookingTotalAndNotesBinding = inflateView(R.layout.view_booking_total_and_notes)

    /**
     * The owner sets this listener, and it is read at click time, so it may be assigned after
     * init; a null value makes the click do nothing.
     */
    var travelingPolicyClickListener: Runnable? = null

    init {
        binding.traveling.setListener { travelingPolicyClickListener?.run() }
    }

    private fun assignFamilyAndFriendsMember(member: FamilyAndFriendsAppointmentMember, @StringRes titleResId: Int) {
        binding.run {
            familyAndFriendsMemberLayout.visibility = View.VISIBLE
            familyAndFriendsMemberTitle.setText(titleResId)
            familyAndFriendsMemberName.text = member.fullName
            familyAndFriendsMemberPhoto.assign(SimpleRoundImageView.Params(
                    member.photo?.url,
                    FamilyAndFriendsUtils.getPlaceholderIdsForRelationshipType(member.relationshipType).smallId)
            )
        }
    }

    fun assign(appointmentDetails: AppointmentDetails) = binding.run {
        // The total row, and the extra spacing for the meeting link, appear for multi-service
        // bookings, discounts, a non-empty traveling price or add-ons; a single plain service
        // shows none of these.
        val areTotalAndTravelingVisible = (
                (appointmentDetails.appointmentType == AppointmentType.MULTI)
                        || (appointmentDetails.hasDiscount())
                        || (!appointmentDetails.traveling?.formattedPrice.isNullOrEmpty())
                        || appointmentDetails.hasAddons()
                )

        // Becomes true once any note, link or traveling section is shown, and is read at the end
        // to decide whether the additional-info label is visible.
        var wereSpecificNotesAssigned = false

        val isCustomerNoteVisible = !appointmentDetails.customerNote.isNullOrEmpty()
        if (isCustomerNoteVisible) {
            customerNote.visibility = View.VISIBLE
            customerNote.text = appointmentDetails.customerNote
            wereSpecificNotesAssigned = true
        }

        val sortedNotes = appointmentDetails.businessNoteAndServiceNotes
        val isBusinessNoteVisible = sortedNotes.isNotEmpty()
        if (isBusinessNoteVisible) {
            businessNote.visibility = View.VISIBLE
            businessNote.setSpannableText(sortedNotes)

            // A divider background separates the business note from the customer note above it;
            // with no customer note, the background is cleared by passing 0.
            if (isCustomerNoteVisible) {
                ContextUtils.setBackgroundResource(businessNote, R.drawable.bottom_line_background_with_margins)
            } else {
                ContextUtils.setBackgroundResource(businessNote, 0)
            }
            wereSpecificNotesAssigned = true
        }

        val videoCallUrl = appointmentDetails.joinMeetingUrl
        val isOnlineServiceRedirectVisible = !videoCallUrl.isNullOrEmpty()
        if (isOnlineServiceRedirectVisible) {
            onlineServiceRedirect.visibility = View.VISIBLE
            onlineServiceRedirect.setListener {
                // The URL was checked as non-empty above, and the intent opens it in whatever app
                // handles ACTION_VIEW.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoCallUrl))
                context.startActivity(intent)
            }
            if (areTotalAndTravelingVisible) {
                // The cast assumes the link sits in a LinearLayout; it gets a 12dp top margin and
                // top and bottom lines when the total section is also shown.
                val params = onlineServiceRedirect.layoutParams as LayoutParams
                params.setMargins(0, resources.getDimensionPixelSize(R.dimen.offset_12dp), 0, 0)
                onlineServiceRedirect.setBackgroundResource(R.drawable.top_and_bottom_line_background)
            }
            wereSpecificNotesAssigned = true
        }

        val traveling = appointmentDetails.traveling
        val isTravelingVisible = traveling != null
        // The second null check lets Kotlin smart-cast traveling. The address is formatted with
        // false passed to getAddressFormatted.
        if (isTravelingVisible && traveling != null) {
            this.traveling.visibility = View.VISIBLE
            this.traveling.assign(traveling.formattedPrice, !traveling.policy.isNullOrEmpty())
            travelingAddressLabel.visibility = View.VISIBLE
            travelingAddress.visibility = View.VISIBLE
            travelingAddress.text = traveling.getAddressFormatted(false)
            travelingAddressHint.visibility = View.VISIBLE
            wereSpecificNotesAssigned = true
        }

        if (areTotalAndTravelingVisible) {
            totalLayout.visibility = View.VISIBLE
            totalView.text = appointmentDetails.total
        }

        val loggedUserId = QuameraApplication.getLoggedInAccount()?.id
        val bookedForMember = appointmentDetails.familyAndFriendsAppointmentData?.bookedForMember
        val bookedByMember = appointmentDetails.familyAndFriendsAppointmentData?.bookedByMember

        // This applies only when the user id and both members are known. If the logged-in user is
        // the person booked for, the booker is shown; if the user made the booking, the person
        // booked for is shown. If the user matches both, the first branch wins, and any other user
        // shows neither.
        val anyFamilyAndFriendsMemberAssigned = if (loggedUserId != null && bookedForMember != null && bookedByMember != null) when (loggedUserId) {
            bookedForMember.userId -> {
                assignFamilyAndFriendsMember(bookedByMember, R.string.family_and_friends_booked_by)
                true
            }
            bookedByMember.userId -> {
                assignFamilyAndFriendsMember(bookedForMember, R.string.family_and_friends_booked_for)
                true
            }
            else -> false
        } else {
            false
        }

        additionalInfoLabel.visibility = if (wereSpecificNotesAssigned || anyFamilyAndFriendsMemberAssigned) View.VISIBLE else View.GONE
    }
}
