/*
 * Drives the screen that introduces a business to a customer who is being invited. start() takes
 * the BusinessDetails from the entry object and keeps its id for analytics. It then builds one
 * State with cover, logo and name, posts it to the state LiveData and reports VIEW_OPENED.
 * backPressed() and buttonClicked() each report their own action and then finish with the same
 * empty ExitDataObject. The caller therefore cannot tell cancel from proceed by the result, and
 * only the analytics events tell them apart.
 */
package net.quamera.customer.mvvm.newcustomerinviteflow

import androidx.lifecycle.MutableLiveData

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.analytics.features.customerinviteflow.CustomerInviteFlowEventAction
import net.quamera.customer.R
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.SimpleRoundImageView

class NewCustomerInviteFlowViewModel : BaseViewModel<NewCustomerInviteFlowViewModel.EntryDataObject>() {

    data class State(
        val cover: String?,
        val logoParams: SimpleRoundImageView.Params?,
        val name: String?,
    )

    class EntryDataObject(val businessDetails: BusinessDetails) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.NEW_CUSTOMER_INVITE_FLOW)
    class ExitDataObject : BaseExitDataObject()

    val state = MutableLiveData<State>()

    /**
     * This is null until start() runs, so any event sent before then reports a null business id.
     */
    private var businessId: Int? = null

    private fun sendEvent(action: CustomerInviteFlowEventAction) {
        analyticsResolver.reportNewCustomerInviteFlowAction(businessId, action)
    }

    override fun backPressed() {
        sendEvent(CustomerInviteFlowEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun buttonClicked() {
        sendEvent(CustomerInviteFlowEventAction.PROCEED_CLICKED)
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        businessId = data.businessDetails.id
        state.value = (
            State(
                cover = utilsResolver.businessUtilsGetCoverUrlOrPlaceholder(data.businessDetails),
                logoParams = ThumbnailsUtils.getThumbnailImageUrl(
                    data.businessDetails.businessImages?.logo?.firstOrNull()?.image,
                    ThumbnailsUtils.ThumbnailType.SQUARE
                )?.takeIf { it.isNotEmpty() }?.let {
                    // Only the first logo image is used. A null or empty thumbnail URL leaves
                    // logoParams null, and only a non-empty URL produces Params with the default
                    // logo placeholder.
                    SimpleRoundImageView.Params(
                        url = it,
                        placeholderId = R.drawable.business_logo_default
                    )
                },
                name = data.businessDetails.name,
            )
        )
        // This is reported after businessId is stored and state is posted, so the event carries
        // the business id.
        sendEvent(CustomerInviteFlowEventAction.VIEW_OPENED)
    }
}
