/*
 * Backs a dialog that shows a business's cover, logo and name, and closes with an empty exit
 * object whether the user proceeds or goes back. Opening, cancelling and proceeding each report an
 * invite-flow analytics action tagged with the business id. The companion factory builds the entry
 * data from a Business.
 */
package net.quamera.customer.mvvm.newcustomerflow

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.analytics.features.customerinviteflow.CustomerInviteFlowEventAction
import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.NavigationUtils

class NewCustomerFlowDialogViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<NewCustomerFlowDialogViewModel.EntryDataObject>(resolvers) {

    private val businessId: Int = data.businessId

    /**
     * A null cover or name becomes an empty string, while the logo keeps null as it is.
     */
    val coverImage: String = data.businessCover ?: ""
    val logo: String? = data.businessLogo
    val name: String = data.businessName ?: ""

    /**
     * Runs during construction, so the opening event is reported once for each view-model
     * instance.
     */
    init {
        sendEvent(CustomerInviteFlowEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        sendEvent(CustomerInviteFlowEventAction.CANCEL_CLICKED)
        // Cancel and proceed finish with the same empty result; only the reported analytics action
        // differs.
        finishWithResult(result = ExitDataObject())
    }

    fun onButtonClicked() {
        sendEvent(CustomerInviteFlowEventAction.PROCEED_CLICKED)
        finishWithResult(result = ExitDataObject())
    }

    private fun sendEvent(eventAction: CustomerInviteFlowEventAction) {
        analyticsResolver.reportNewCustomerInviteFlowAction(
            businessId = businessId,
            eventAction = eventAction,
        )
    }

    class ExitDataObject : BaseExitDataObject()

    data class EntryDataObject(
        val businessId: Int,
        val businessName: String?,
        val businessCover: String?,
        val businessLogo: String?,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.NEW_CUSTOMER_FLOW_DIALOG,
    ) {
        companion object {
            /**
             * Id, name and logo are copied from the business unchanged, while the cover is
             * obtained through the resolver helper instead of being read from the business.
             */
            fun create(business: Business, utilsResolver: UtilsResolver): EntryDataObject =
                EntryDataObject(
                    businessId = business.id,
                    businessName = business.name,
                    businessCover = utilsResolver.businessUtilsGetCoverUrlOrPlaceholder(business),
                    businessLogo = business.logoUrl,
                )
        }
    }

}
