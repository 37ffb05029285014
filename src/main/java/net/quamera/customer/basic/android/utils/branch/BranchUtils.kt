package net.quamera.customer.basic.android.utils.branch

import android.app.Activity
import android.app.Application
import android.net.Uri

import io.branch.referral.Branch

import org.json.JSONObject

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver

/**
 * Starts Branch and hands its referring parameters (the deep link data) to the app.
 */
object BranchUtils {

    /**
     * Test mode is switched on from the debug panel's "branch_test_mode" flag, read at start.
     */
    fun init(application: Application, cacheResolver: BasicCacheResolver) {
        if (cacheResolver.getFlag("branch_test_mode")) {
            Branch.enableTestMode()
        }
        Branch.getAutoInstance(application)
    }

    /**
     * Opens (or, with reinit, re-opens) the Branch session for the activity. The listener gets the
     * referring parameters of a successful session; a failed session does not call it.
     */
    fun subscribeForDeepLink(activity: Activity, uri: Uri?, reinit: Boolean, listener: (JSONObject?) -> Unit) {
        val sessionBuilder = Branch.sessionBuilder(activity)
            .withCallback { referringParams, error ->
                if (error == null) {
                    listener(referringParams)
                }
            }
            .withData(uri)
        if (reinit) {
            sessionBuilder.reInit()
        } else {
            sessionBuilder.init()
        }
    }

    /**
     * Outside GDPR tracking stays on; under GDPR it follows the user's consent.
     */
    fun applyConsent(gdpr: Boolean, hasConsent: Boolean) {
        Branch.getInstance()?.disableTracking(gdpr && !hasConsent)
    }
}
