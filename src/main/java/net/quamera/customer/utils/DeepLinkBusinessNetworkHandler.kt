/*
 * Opens the Explore screen on the business ids from a business network response, passing the list
 * unchanged to the Basic entry data.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.connection.response.cust.BusinessNetworkResponse
import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class DeepLinkBusinessNetworkHandler(
    private val activity: BaseActivity
) : (BusinessNetworkResponse) -> Unit {

    override fun invoke(businessNetworkResponse: BusinessNetworkResponse) {
        activity.navigateTo(
            ExploreViewModel.EntryDataObject.Basic(ids = businessNetworkResponse.businessIds)
        )
    }
}
