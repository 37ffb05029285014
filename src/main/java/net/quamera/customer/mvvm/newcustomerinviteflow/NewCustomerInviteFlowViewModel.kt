package net.quamera.customer.mvvm.newcustomerinviteflow

import androidx.lifecycle.k0_2

import iq.a_2
import iq.b_2

import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.SimpleRoundImageView

/**
 * Screen showing the inviting business's cover, logo and name. Back and proceed both finish with
 * the same ExitDataObject; only the reported action differs.
 */
class NewCustomerInviteFlowViewModel : BaseViewModel<NewCustomerInviteFlowViewModel.EntryDataObject>() {

    data class State(
        val cover: String?,
        val logoParams: SimpleRoundImageView.Params?,
        val name: String?,
    )

    class EntryDataObject(val businessDetails: BusinessDetails) :
        a_2(NavigationUtils.ActivityStartParams.NEW_CUSTOMER_INVITE_FLOW)
    class ExitDataObject : b_2()

    val state = k0_2<State>()

    /**
     * Sent with every analytics event. It stays null until start runs, so events before that
     * report a null id.
     */
    private var businessId: Int? = null

    private fun sendEvent(action: String) {
        analyticsResolver.reportNewCustomerInviteFlowAction(businessId, action)
    }

    override fun backPressed() {
        sendEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun buttonClicked() {
        sendEvent("proceed_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Must be set before the first sendEvent call so that "view_opened" carries the id.
        businessId = data.businessDetails.getId()
        state.m(
            State(
                cover = utilsResolver.businessUtilsGetCoverUrlOrPlaceholder(data.businessDetails),
                logoParams = ThumbnailsUtils.a(
                    data.businessDetails.getBusinessImages()?.getLogo()?.firstOrNull()?.image,
                    ThumbnailsUtils.ThumbnailType.SQUARE
                )?.takeIf { it.isNotEmpty() }?.let {
                    // Params are built only for a non-empty thumbnail URL. Without a logo, or with
                    // an empty URL, logoParams stays null rather than holding an empty imageUrl.
                    SimpleRoundImageView.Params(
                        imageUrl = it,
                        defaultDrawable = R.drawable.business_logo_default
                    )
                },
                name = data.businessDetails.getName(),
            )
        )
        sendEvent("view_opened")
    }
}
