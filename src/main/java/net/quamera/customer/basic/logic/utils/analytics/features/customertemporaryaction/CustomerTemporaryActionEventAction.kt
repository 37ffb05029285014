/*
 * Lists the user actions that one feature reports to analytics. Each constant wraps a shared
 * FirebaseEventAction, so this narrower set can be passed wherever a FirebaseEventActionContainer
 * is expected.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * The wrapped action's value is what createFirebaseEventProperties writes under "event_action".
 * VIEW_OPENED, PROCEED_CLICKED and CANCEL_CLICKED wrap the same shared values as the matching
 * StandaloneTipEventAction constants, so events from both features carry identical action strings.
 */
enum class CustomerTemporaryActionEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),

    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),

    SEARCH_CLICKED(FirebaseEventAction.SEARCH_CLICKED),
    BUSINESS_PHOTO_SWIPED(FirebaseEventAction.BUSINESS_PHOTO_SWIPED),

    ORIGINAL_LANGUAGE_CLICKED(FirebaseEventAction.ORIGINAL_LANGUAGE_CLICKED),
    TRANSLATED_LANGUAGE_CLICKED(FirebaseEventAction.TRANSLATED_LANGUAGE_CLICKED),
    TRANSLATE_CLICKED(FirebaseEventAction.TRANSLATE_CLICKED),
    TRANSLATION_DISPLAYED(FirebaseEventAction.TRANSLATION_DISPLAYED),

    DIDNT_ATTEND_CLICKED(FirebaseEventAction.DIDNT_ATTEND_CLICKED),

    LIKED_CLICKED(FirebaseEventAction.LIKED_CLICKED),
    UPLOAD_PHOTO_CLICKED(FirebaseEventAction.UPLOAD_PHOTO_CLICKED),
    DELETE_CLICKED(FirebaseEventAction.DELETE_CLICKED),
}
