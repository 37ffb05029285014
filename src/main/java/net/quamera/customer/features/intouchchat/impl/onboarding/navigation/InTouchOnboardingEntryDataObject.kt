/*
 * Carries the InTouchEntrySource into onboarding; its class is the navigation key for
 * InTouchOnboardingActivity.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.navigation

import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.shared.navigation.EntryDataObject

class InTouchOnboardingEntryDataObject(
    val entrySource: InTouchEntrySource,
) : EntryDataObject()
