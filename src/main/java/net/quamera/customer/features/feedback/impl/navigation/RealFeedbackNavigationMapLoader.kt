/*
 * Maps FeedbackEntryDataObject to FeedbackActivity, so a request for that entry object resolves to
 * this activity.
 */
package net.quamera.customer.features.feedback.impl.navigation

import javax.inject.Inject
import net.quamera.customer.features.feedback.api.navigation.FeedbackEntryDataObject
import net.quamera.customer.features.feedback.impl.FeedbackActivity
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

internal class RealFeedbackNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {
    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> {
        // Single entry keyed by the entry's Class, so lookups match on the object's class rather
        // than on an instance.
        return mapOf(
            FeedbackEntryDataObject::class.java to Navigation.NavigationItem(FeedbackActivity::class.java),
        )
    }
}
