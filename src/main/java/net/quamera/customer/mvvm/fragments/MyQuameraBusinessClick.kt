/*
 * Click listener forwarding the tapped business to the view model's onBusinessClicked.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.Business

internal class MyQuameraBusinessClick(
    private val viewModel: MyQuameraViewModel
) : (Business) -> Unit {
    override fun invoke(business: Business) {
        viewModel.onBusinessClicked(business)
    }
}
