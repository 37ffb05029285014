/*
 * When invoked, navigates to a web view that shows the stored URL under the stored title; the
 * string argument is ignored.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.mvvm.base.BaseViewModel

private class OnResultsScoringDescriptionClicked(
    private val termsOfServiceUrl: String,
    private val webViewTitle: String,
) : Function2<BaseViewModel<*>, String, Unit> {

    override fun invoke(viewModel: BaseViewModel<*>, it: String) {
        viewModel.navigateTo(WebViewEntryDataObject(termsOfServiceUrl,webViewTitle))
    }

}
