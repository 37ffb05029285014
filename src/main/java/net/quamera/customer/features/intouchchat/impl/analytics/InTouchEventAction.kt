/*
 * Lists the actions that the in-touch chat screens report, each wrapping the shared
 * FirebaseEventAction of the same name. InTouchAnalytics passes these values to
 * createFirebaseEventProperties as the event's action, alongside the screen name.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * Each entry needs a FirebaseEventAction, so adding an action here means one must already exist
 * there.
 */
enum class InTouchEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CHANNEL_CLICKED(FirebaseEventAction.CHANNEL_CLICKED),
    BLOCKED_LIST_CLICKED(FirebaseEventAction.BLOCKED_LIST_CLICKED),
    BLOCK_CLICKED(FirebaseEventAction.BLOCK_CLICKED),
    UNBLOCK_CLICKED(FirebaseEventAction.UNBLOCK_CLICKED),
    SEARCH_USED(FirebaseEventAction.SEARCH_USED),
    BACK_CLICKED(FirebaseEventAction.BACK_CLICKED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    MESSAGE_SENT(FirebaseEventAction.MESSAGE_SENT),
    CTA_CLICKED(FirebaseEventAction.CTA_CLICKED),
    HEADER_CLICKED(FirebaseEventAction.HEADER_CLICKED),
}
