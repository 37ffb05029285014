package net.quamera.customer.features.feedback.api.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Marks the entry for Feedback screen
 */
class FeedbackEntryDataObject : CommonEntryDataObject()
