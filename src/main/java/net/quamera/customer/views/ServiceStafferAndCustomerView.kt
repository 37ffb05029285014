/*
 * Shows a staffer and a customer side by side, each with a photo and name, plus an optional change
 * button. The three public assign methods set which side is visible and all pass through the
 * private assign, which sets visibility, texts, images and bottom padding in one pass. A null
 * staffer is shown as the "any" option with the default photo. A null customer falls back to the
 * logged-in account's name and photo, read from the cache resolver. A tap on the change button
 * calls listener.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.databinding.ViewServiceStafferAndCustomerBinding
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.extensions.inflateView

class ServiceStafferAndCustomerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = inflateView<ViewServiceStafferAndCustomerBinding>(R.layout.view_service_staffer_and_customer)

    var listener: (() -> Unit) = {}

    init {
        // The lambda reads listener at tap time, so assigning listener after construction still
        // takes effect.
        binding.stafferOrCustomerChange.setOnClickListener { listener() }
    }

    fun assignCustomerOnly(customer: FamilyAndFriendsAppointmentMember?, changeStaffOrCustomerEnabled: Boolean) {
        assign(
            customer = customer,
            showStaffer = false,
            changeStaffOrCustomerEnabled = changeStaffOrCustomerEnabled
        )
    }

    fun assignStafferOnly(staff: Resource?, changeStaffOrCustomerEnabled: Boolean) {
        assign(
            staff = staff,
            showCustomer = false,
            changeStaffOrCustomerEnabled = changeStaffOrCustomerEnabled
        )
    }

    fun assignCustomerAndStaffer(staff: Resource?, customer: FamilyAndFriendsAppointmentMember?, changeStaffOrCustomerEnabled: Boolean) {
        assign(
            staff = staff,
            customer = customer,
            changeStaffOrCustomerEnabled = changeStaffOrCustomerEnabled
        )
    }

    /**
     * Defaults show both sides with the change button on, so each public caller only overrides
     * what it hides.
     */
    private fun assign(
        staff: Resource? = null,
        customer: FamilyAndFriendsAppointmentMember? = null,
        showCustomer: Boolean = true,
        showStaffer: Boolean = true,
        changeStaffOrCustomerEnabled: Boolean = true
    ) = with(binding) {

        // The spacer is needed only when both sides sit next to each other.
        stafferLayoutCustomerLayoutSpace.isVisible = showCustomer && showStaffer
        stafferOrCustomerChange.isVisible = changeStaffOrCustomerEnabled

        stafferPhoto.setImage(ThumbnailsUtils.getThumbnailImageUrl(staff?.photoUrl, ThumbnailsUtils.ThumbnailType.SQUARE), R.drawable.photo_default_new)
        stafferName.text = staff?.name ?: context.getString(R.string.time_slot_any)
        customerPhoto.setImage(getCustomerPhotoUrl(customer), getDefaultImageForCustomer(customer))
        customerName.text = if (customer != null) {
            customer.fullName
        } else {
            // With no customer, the name shown is the logged-in account's name put into the "you"
            // template.
            val cacheResolver: BasicCacheResolver = ViewUtils.getCacheResolver(this@ServiceStafferAndCustomerView)
            StringUtils.formatSafe(resources.getString(R.string.you_template), cacheResolver.loggedInAccount?.getName())
        }
        customerLayout.isVisible = showCustomer
        stafferLayout.isVisible = showStaffer
        stafferLabel.isVisible = showCustomer && showStaffer
        // Left, top and right padding are kept. Only the bottom changes: with one side hidden it
        // becomes offset_8dp, and with both sides shown it becomes 0.
        content.setPadding(
            content.paddingLeft,
            content.paddingTop,
            content.paddingRight,
            if (!showCustomer || !showStaffer) {
                context.resources.getDimensionPixelSize(R.dimen.offset_8dp)
            } else {
                0
            }
        )
    }

    private fun getCustomerPhotoUrl(customer: FamilyAndFriendsAppointmentMember?): String? {

        // With no customer, the photo shown is the logged-in account's photo, matching the "you"
        // name in assign.
        var photoUrl: String? = if (customer == null) {
            ViewUtils.getCacheResolver(this).loggedInAccount?.photo
        } else {
            customer.photo?.url
        }

        // The raw URL, which may be null, is mapped to its square thumbnail URL before loading.
        photoUrl = ThumbnailsUtils.getThumbnailImageUrl(photoUrl, ThumbnailsUtils.ThumbnailType.SQUARE)

        return photoUrl
    }

    @DrawableRes
    private fun getDefaultImageForCustomer(customer: FamilyAndFriendsAppointmentMember?): Int {
        val resId: Int
        // The generic default photo is used only when there is no customer. Otherwise the small
        // placeholder for the member's relationship type is used.
        if (customer == null) {
            resId = R.drawable.photo_default_new
        } else {
            resId = FamilyAndFriendsUtils.getPlaceholderIdsForRelationshipType(customer.relationshipType).smallId
        }
        return resId
    }
}
