package net.quamera.shared.analytics.impl.provider.branch

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent
import javax.inject.Inject
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.UserInfo
import net.quamera.shared.analytics.api.provider.AnalyticsClient

/**
 * Forwards tracked events to Branch and identifies users (clears on reset).
 */
class BranchAnalyticsClient @Inject constructor(
    @ApplicationContext private val context: Context,
) : AnalyticsClient {

    override fun track(event: AnalyticsEvent) {
        // Values go through toString(), so numbers and booleans reach Branch as text, and a null
        // value becomes the string "null".
        val branchEvent = BranchEvent(event.name)
        event.properties.forEach { (key, value) ->
            branchEvent.addCustomDataProperty(key, value.toString())
        }
        branchEvent.logEvent(context)
    }

    /**
     * A null id leaves the current Branch identity in place; only reset() clears it.
     */
    override fun identify(userInfo: UserInfo) {
        // Set the user's identity in Branch
        userInfo.id?.let { userId ->
            Branch.getInstance().setIdentity(userId)
        }
    }

    override fun setConsent(consent: Consent) {
        // The served SDK (5.2) has no EEA consent parameters; as BranchUtils does, tracking is
        // disabled for a GDPR user without consent.
        Branch.getInstance().disableTracking(consent.isGdpr && !consent.isGranted)
    }

    override fun reset() {
        Branch.getInstance().logout()
    }
}
