/*
 * Shows a screen for sharing a referral link and viewing its terms. The link and terms come from
 * the entry data when the caller already has them; otherwise a network request fetches them and
 * the listener fills in the view. Fields set in onCreateWithData are read later by the header and
 * share callbacks, so those callbacks always use the latest values, including ones from the
 * response. Leaving the screen returns an empty exit result.
 */
package net.quamera.customer.activities

import android.os.Bundle
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.databinding.ActivityShareReferralBinding
import net.quamera.customer.lib.connection.RequestResultListener
import net.quamera.customer.lib.connection.request.cust.ReferralRequest
import net.quamera.customer.lib.connection.response.cust.ReferralResponse
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.ShareUtils
import net.quamera.customer.utils.analytics.ReferralOpenSource
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.header.TextHeaderView

/**
 * Activity responsible for displaying a screen for sharing referral code or link.
 */
class ShareReferralActivity : BaseControllerActivity<ShareReferralActivity.EntryDataObject>() {

    /**
     * Null until set from the entry data or a referral response, and an empty value counts as
     * missing, which triggers a fetch.
     */
    private var referralLink: String? = null
    private var referralTerms: String? = null
    /**
     * Passed to assign inverted, so false by default means the view gets true.
     */
    private var showSteps = false
    private lateinit var binding: ActivityShareReferralBinding
    private lateinit var referralOpenSource: ReferralOpenSource

    /**
     * Work runs through runOnUiThread so the dialog and binding are touched on the main thread
     * whichever thread delivers the response. A null response only hides the progress dialog.
     */
    private val referralResultListener = RequestResultListener { baseResponse ->
        runOnUiThread {
            hideProgressDialog()
            baseResponse?.let { response ->
                if (response.hasException()) {
                    UiUtils.showToastFromException(this, response)
                } else {
                    (response as ReferralResponse).let {
                        referralLink = it.referralLink
                        referralTerms = it.terms
                        binding.referral.assign(referralLink, !showSteps)
                    }
                }
            }
        }
    }

    override fun backPressed() {
        // Back handling always finishes with an empty ExitDataObject as the result.
        finishWithResult(ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_share_referral) as ActivityShareReferralBinding
        setContentView(binding.root)

        // Fields must be set before confViews, which reads referralLink to prefill the view.
        referralLink = data.referralLink
        referralTerms = data.terms
        showSteps = data.showSteps
        referralOpenSource = data.referralOpenSource

        confViews()

        // With EntryDataObject(source) the link defaults to null, so the request runs; a non-empty
        // link skips it.
        if (!referralLink.isNullOrEmpty()) {
            return
        }
        requestReferralData()
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                onBackPressedAction()
            }

            override fun onRightObjClicked() {
                // Terms may still be null if the referral request has not returned yet.
                navigateTo(ShowTextEntryDataObject(getString(R.string.terms_and_conditions), referralTerms))
            }
        })

        if (!referralLink.isNullOrEmpty()) {
            binding.referral.assign(referralLink, !showSteps)
        }

        binding.referral.setListener{
            analyticsResolver.reportReferralShared(referralOpenSource)
            // The link is read at tap time, so a link from the response is shared once it arrives.
            ShareUtils.shareText(this@ShareReferralActivity, referralLink)
        }
    }

    private fun requestReferralData() {
        showProgressDialog()
        val request = getRequestEndpoint(ReferralRequest::class.java)
        // The response arrives later through referralResultListener, which also hides the progress
        // dialog shown above.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), referralResultListener)
    }

    /**
     * Entry data for ShareReferralActivity.
     */
    data class EntryDataObject @JvmOverloads constructor(
        val referralOpenSource: ReferralOpenSource,
        val referralLink: String? = null,
        val terms: String? = null,
        val showSteps: Boolean = false
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SHARE_REFERRAL)

    /**
     * Exit data as a result.
     */
    class ExitDataObject : BaseExitDataObject()
}
