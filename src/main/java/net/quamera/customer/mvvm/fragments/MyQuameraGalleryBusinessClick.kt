/*
 * Click listener forwarding a gallery business and its possibly null gallery name to
 * onGalleryBusinessClicked.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.Business

internal class MyQuameraGalleryBusinessClick(
    private val viewModel: MyQuameraViewModel
) : (Business, String?) -> Unit {
    override fun invoke(business: Business, galleryName: String?) {
        viewModel.onGalleryBusinessClicked(business, galleryName)
    }
}
