/*
 * Screen that shares one business profile. onCreateWithData inflates the layout, keeps the
 * BusinessDetails from the entry data, then confViews wires the header and each share button. Most
 * buttons send the text from getShareText, which combines the business name with a profile deep
 * link. Facebook gets a title and the bare link, email uses the title as subject, and copy puts
 * only the link on the clipboard. WhatsApp, Messenger, Facebook and Twitter pass the inherited
 * shareListener, so a missing app leads to the install prompt.
 */
package net.quamera.customer.activities

import android.os.Bundle
import net.quamera.customer.R
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.databinding.ActivityShareBusinessBinding
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.ShareUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.utils.extensions.formatSafe
import net.quamera.customer.views.header.TextHeaderView

class ShareBusinessActivity : BaseShareActivity<ShareBusinessActivity.EntryDataObject>() {

    class ExitDataObject : BaseExitDataObject()

    class EntryDataObject(val businessDetails: BusinessDetails) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SHARE_BUSINESS)

    private lateinit var binding: ActivityShareBusinessBinding
    /**
     * Set in onCreateWithData before confViews runs; the click listeners read it each time they
     * fire.
     */
    private lateinit var businessDetails: BusinessDetails

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_share_business)
        setContentView(this.binding.root)

        // Must come before confViews, because assignBusiness and every listener read this field.
        businessDetails = data.businessDetails

        confViews()
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                onBackPressed()
            }

            override fun onRightObjClicked() {
                // not needed
            }
        })

        binding.business.assignBusiness(businessDetails)

        // SMS, like email below, passes no listener, so these two never reach the missing-app
        // prompt.
        binding.sms.setOnClickListener {
            ShareUtils.shareTextOnSms(this@ShareBusinessActivity, getShareText())
        }

        binding.whatsapp.setOnClickListener {
            ShareUtils.shareTextOnWhatsapp(this@ShareBusinessActivity, getShareText(), shareListener)
        }

        binding.messenger.setOnClickListener {
            ShareUtils.shareTextOnMessenger(this@ShareBusinessActivity, getShareText(), shareListener)
        }

        // Facebook takes the title and link as separate arguments instead of the combined share
        // text.
        binding.facebook.setOnClickListener {
            ShareUtils.shareTextOnFacebook(this@ShareBusinessActivity,
                    String.formatSafe(getString(R.string.business_details_share_title), businessDetails.name),
                    DeepLinkUtils.getBusinessProfileLink(businessDetails.id, cacheResolver),
                    shareListener)
        }

        binding.twitter.setOnClickListener {
            ShareUtils.shareTextOnTwitter(this@ShareBusinessActivity, getShareText(), shareListener)
        }


        binding.email.setOnClickListener {
            ShareUtils.shareTextOnEmail(this@ShareBusinessActivity,
                    String.formatSafe(getString(R.string.business_details_share_title), businessDetails.name),
                    getShareText()
            )
        }

        binding.copy.setOnClickListener {
            UiUtils.copyToClipboard(this@ShareBusinessActivity, DeepLinkUtils.getBusinessProfileLink(businessDetails.id, cacheResolver))
        }
    }

    /**
     * Rebuilt on every click, so the link comes from the current id and cacheResolver each time.
     */
    private fun getShareText(): String {
        return String.formatSafe(
                getString(R.string.business_details_share_content),
                businessDetails.name,
                DeepLinkUtils.getBusinessProfileLink(businessDetails.id, cacheResolver))
    }

    /**
     * Back finishes with an ExitDataObject that carries no data.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }
}
