/*
 * Backs the referral screen, which shares the customer's referral link and shows the referral
 * terms. Link and terms may arrive in the entry data. If either is null or empty, the init block
 * fetches both from the referral endpoint, and the callback replaces both. The share, hint and
 * terms actions read whatever values are current when they are clicked.
 */
package net.quamera.customer.mvvm.referral

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.lib.connection.request.cust.ReferralRequest
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.analytics.ReferralOpenSource

class ReferralViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<ReferralViewModel.EntryDataObject>(resolvers) {

    /**
     * These are var because requestReferralData overwrites them with the fetched values.
     */
    private var referralLink: String? = data.referralLink
    private var terms: String? = data.terms
    private var referralOpenSource: ReferralOpenSource = data.referralOpenSource

    init {
        if (referralLink.isNullOrEmpty() || terms.isNullOrEmpty()) {
            requestReferralData()
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * terms may still be null here if the fetch has not returned yet, and it is passed on
     * unchanged.
     */
    fun onHintClicked() {
        navigateTo(
            ShowTextEntryDataObject(
                getString(R.string.referral_help_title),
                terms
            )
        )
    }

    fun onShareClicked() {
        // Does nothing while the link is null, so no analytics event is sent for a share that
        // cannot happen.
        referralLink?.let {
            analyticsResolver.reportReferralShared(referralOpenSource)
            utilsResolver.shareUtilsShareText(it)
        }
    }

    fun onTermsClicked() {
        navigateTo(
            WebViewEntryDataObject(
                TERMS_AND_CONDITIONS_URL,
                getString(R.string.terms_and_conditions)
            )
        )
    }

    private fun requestReferralData() {
        resolve(
            getRequestEndpoint(ReferralRequest::class.java).get(),
            { response ->
                referralLink = response.referralLink
                terms = response.terms
            }
        )
    }

    data class EntryDataObject(
        val referralOpenSource: ReferralOpenSource,
        val referralLink: String? = null,
        val terms: String? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.REFERRAL)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Fixed page address opened by onTermsClicked, separate from the terms text that
         * onHintClicked shows.
         */
        const val TERMS_AND_CONDITIONS_URL = "https://cf.example/regulamin-program-polecen-C2B"
    }
}
