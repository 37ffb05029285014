/*
 * Renders one list row for either a staff member or a family-and-friends member: a round photo
 * with an optional selection tick, a name, a colored secondary line and an optional trailing icon
 * or change button. Callers build Params through the companion factories, which turn a member list
 * or a staff list with availability data into rows. They then pass each Params, with an optional
 * position, to assign. A click on the row or on its change button reports that position through
 * clickListener, but only while the last assigned Params was clickable.
 */
package net.quamera.customer.views.booking

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.io.Serializable
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.data.ResourceWithOrder
import net.quamera.customer.databinding.ViewStafferAndCustomerItemBinding
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.business.resource.ResourceAvailability
import net.quamera.customer.lib.data.business.resource.ResourceAvailabilityType
import net.quamera.customer.lib.data.business.resource.ResourcesAvailabilityMapping
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsBaseMember
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.StafferUtils
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.TextViewUtils
import net.quamera.customer.views.SimpleRoundImageView

/**
 * Common view for displaying simple staff or family&friends member
 */
class StafferAndCustomerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Receives the position from the most recent assign, or null when assign was called without
     * one or has not been called yet.
     */
    var clickListener: ((Int?) -> Unit)? = null

    private var position: Int? = null
    private val binding = inflateView<ViewStafferAndCustomerItemBinding>(R.layout.view_staffer_and_customer_item
    )
    /**
     * Starts as true, so clicks are forwarded even before the first assign; after that it mirrors
     * Params.clickable.
     */
    private var isClickableItem = true

    /**
     * The row and the change button share the same gate and report the same position, so a click
     * on either has the same effect.
     */
    init {
        setOnClickListener {
            if (isClickableItem) {
                clickListener?.invoke(position)
            }
        }
        binding.rightChangeButton.setOnClickListener {
            if (isClickableItem) {
                clickListener?.invoke(position)
            }
        }
    }

    /**
     * Every call sets each bound view again, so a recycled view keeps nothing from the row it
     * showed before.
     */
    fun assign(params: Params, position: Int? = null) {
        this.position = position
        binding.name.text = params.name
        TextViewUtils.setTextAndVisibility(binding.extraText, params.extraText)
        // When no color id is given, the secondary text falls back to gray.
        binding.extraText.setTextColor(
            ContextCompat.getColor(
                context,
                params.extraTextColorId ?: R.color.gray
            )
        )
        binding.photo.assign(
            SimpleRoundImageView.Params(
                params.photoUrl,
                params.photoPlaceholderId
            )
        )
        // The tick's visibility and the photo frame's teal or white oval both follow
        // markPhotoAsSelected.
        binding.photoSelectedTick.visibility = if (params.markPhotoAsSelected) VISIBLE else GONE
        if (params.markPhotoAsSelected) {
            binding.photoLayout.setBackgroundResource(R.drawable.oval_teal)
        } else {
            binding.photoLayout.setBackgroundResource(R.drawable.oval_white)
        }

        // Each branch sets the visibility of both right-side views, so at most one of them shows.
        // The Icon branch leaves the button's enabled state and elevation as they were.
        when (val rightViewType = params.rightViewType) {
            is RightViewType.ChangeButton -> {
                binding.rightChangeButton.visibility = VISIBLE
                binding.rightChangeButton.isEnabled = rightViewType.isEnabled
                binding.rightChangeButton.elevation = rightViewType.elevation
                binding.rightImage.visibility = GONE
            }
            is RightViewType.Icon -> {
                binding.rightChangeButton.visibility = GONE
                binding.rightImage.visibility = VISIBLE
                binding.rightImage.setImageResource(rightViewType.iconId)

            }
            null -> {
                binding.rightChangeButton.visibility = GONE
                binding.rightImage.visibility = GONE
            }
        }
        // Set last, so the click listeners in init use the value from the Params just shown.
        this.isClickableItem = params.clickable
    }

    /**
     * Holds everything assign needs for one row; like RightViewType, it implements Serializable.
     */
    data class Params(
        val name: String,
        val extraText: String? = null,
        val extraTextColorId: Int? = null,
        val photoUrl: String? = null,
        val photoPlaceholderId: Int,
        val markPhotoAsSelected: Boolean = false,
        val rightViewType: RightViewType? = null,
        val clickable: Boolean = true
    ) : Serializable {

        companion object {
            @JvmStatic
            fun createFromMembersList(
                members: List<FamilyAndFriendsMember>,
                selectedMember: FamilyAndFriendsAppointmentMember?,
                loggedUser: Customer?,
                resourcesResolver: ResourcesResolver
            ): List<Params> {
                // The logged-in user's row is always first and the members follow in list order,
                // so member i ends up at index i + 1. A member row is selected when its id equals
                // selectedMember's memberId. The user row is selected when selectedMember is null.
                return mutableListOf(createFromLoggedInUser(loggedUser, selectedMember, resourcesResolver)).apply {
                    addAll(members.map { member ->
                        createFromMember(
                            customer = member,
                            isSelected = selectedMember?.memberId == member.id
                        )
                    })

                }
            }

            private fun createFromLoggedInUser(
                loggedUser: Customer?,
                selectedMember: FamilyAndFriendsAppointmentMember?,
                resourcesResolver: ResourcesResolver
            ): Params {
                // With no logged-in user, the name is filled from the you_template string with an
                // empty name.
                return Params(
                    name = StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.you_template),
                        loggedUser?.getName().orEmpty()
                    ),
                    photoUrl = ThumbnailsUtils.getThumbnailImageUrl(
                        loggedUser?.photo,
                        ThumbnailsUtils.ThumbnailType.SQUARE
                    ),
                    photoPlaceholderId = R.drawable.family_and_friends_human,
                    markPhotoAsSelected = selectedMember == null,
                    rightViewType = getRightIcon(isYouSelected = selectedMember == null))
            }

            /**
             * The placeholder photo depends on the member's relationship type, and a missing full
             * name becomes an empty string.
             */
            private fun createFromMember(customer: FamilyAndFriendsBaseMember, isSelected: Boolean): Params =
                Params(
                    name = customer.fullName.orEmpty(),
                    photoUrl = ThumbnailsUtils.getThumbnailImageUrl(
                        customer.photo?.url,
                        ThumbnailsUtils.ThumbnailType.SQUARE
                    ),
                    photoPlaceholderId = FamilyAndFriendsUtils.getPlaceholderIdsForRelationshipType(customer.relationshipType).normalId,
                    markPhotoAsSelected = isSelected,
                    rightViewType = getRightIcon(isSelected)
                )

            /**
             * Despite the parameter name, member rows use this too: a selected row gets a tick and
             * every other row gets a gray arrow.
             */
            private fun getRightIcon(isYouSelected: Boolean) =
                RightViewType.Icon(if (isYouSelected) R.drawable.tick else R.drawable.arrow_right_gray)

            @JvmStatic
            fun createFromResourceList(
                sortedStaffers: List<ResourceWithOrder>,
                resourcesAvailabilityMapping: ResourcesAvailabilityMapping?,
                selectedStaffer: Resource?
            ): List<Params> {
                // Every call receives the whole sorted list, because StafferUtils.isSelected is
                // given that list along with the resource.
                return sortedStaffers.map {
                    createFromResource(it.resource, sortedStaffers, resourcesAvailabilityMapping, selectedStaffer)
                }
            }

            @JvmStatic
            fun createFromResource(
                resource: Resource,
                sortedStaffers: List<ResourceWithOrder>,
                resourcesAvailabilityMapping: ResourcesAvailabilityMapping?,
                selectedStaffer: Resource?
            ): Params {
                // Null when there is no mapping, no staffer map, or no entry for this resource id.
                val availability: ResourceAvailability? =
                    resourcesAvailabilityMapping?.staffersAvailability?.get(resource.id)

                // Text color and whether the staffer can be picked, based on its availability
                val (textColorId: Int, isSelectable: Boolean) =
                    when (availability?.type) {
                        // With no availability data the staffer shows gray and can still be
                        // picked. OK shows green and can be picked. INFO shows gray and cannot be
                        // picked. ERROR shows red and can be picked only when getFreeFromAsDate
                        // returns a date.
                        null -> R.color.gray_status to true
                        ResourceAvailabilityType.OK -> R.color.green_status to true
                        ResourceAvailabilityType.INFO -> R.color.gray_status to false
                        ResourceAvailabilityType.ERROR -> R.color.red_status to (availability?.getFreeFromAsDate() != null)
                    }

                // StafferUtils.isSelected decides selection from the resource, the sorted list and
                // the current pick.
                val isSelected = StafferUtils.isSelected(resource, sortedStaffers, selectedStaffer)

                var subtitle = resource.jobPosition
                val infoMessage = availability?.message
                val name = resource.name.orEmpty()
                // With a job position "Stylist" and message "Busy", both are joined by
                // format2Values using the dot-with-spaces format. With only a message, the message
                // is used. With only a job position, the position is used. With neither,
                // infoMessage is passed on as it is, either null or empty.
                val extraText = when {
                    !subtitle.isNullOrEmpty() && !infoMessage.isNullOrEmpty() ->
                        StringUtils.format2Values(subtitle, infoMessage, StringUtils.Format2Values.DOT_WITH_SPACES)
                    subtitle.isNullOrEmpty() -> infoMessage
                    else -> subtitle
                }
                return Params(
                    name = name,
                    extraText = extraText,
                    extraTextColorId = textColorId,
                    photoUrl = ThumbnailsUtils.getThumbnailImageUrl(
                        resource.photoUrl,
                        ThumbnailsUtils.ThumbnailType.SQUARE
                    ),
                    photoPlaceholderId = R.drawable.family_and_friends_human,
                    markPhotoAsSelected = isSelected,
                    rightViewType = when {
                        // A staffer that cannot be picked gets no right-side view and clickable =
                        // false, so assign also ignores clicks on its row.
                        isSelectable && isSelected -> RightViewType.Icon(R.drawable.tick)
                        isSelectable && !isSelected -> RightViewType.Icon(R.drawable.arrow_right_gray)
                        else -> null
                    },
                    clickable = isSelectable
                )
            }


        }
    }

    /**
     * Chooses what assign shows on the right edge of the row; a null value in Params hides both
     * right-side views.
     */
    sealed class RightViewType : Serializable {
        /**
         * The private constructor means a ChangeButton can only be built through create.
         */
        class ChangeButton private constructor(val isEnabled: Boolean, val elevation: Float) :
            RightViewType() {
            companion object {
                /**
                 * An enabled button takes its elevation from the elevation dimension, and a
                 * disabled one gets 0f.
                 */
                fun create(enabled: Boolean, resourcesResolver: ResourcesResolver): ChangeButton =
                    ChangeButton(
                        enabled,
                        if (enabled) resourcesResolver.getDimension(R.dimen.elevation)
                        else 0f
                    )
            }
        }

        /**
         * Holds only a drawable resource id, which assign shows in the right image view.
         */
        class Icon(@DrawableRes val iconId: Int) : RightViewType()
    }
}
