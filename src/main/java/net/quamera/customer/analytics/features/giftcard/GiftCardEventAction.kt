/*
 * Lists the user actions that gift card screens can report. Each entry wraps the shared
 * FirebaseEventAction constant of the same name, so this enum can be passed wherever a
 * FirebaseEventActionContainer is expected.
 */
package net.quamera.customer.analytics.features.giftcard

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * Each entry is built from one FirebaseEventAction, so adding an entry needs a matching constant
 * there first.
 */
enum class GiftCardEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    CARD_CHOSEN(FirebaseEventAction.CARD_CHOSEN),
    OPEN_ARCHIVE(FirebaseEventAction.OPEN_ARCHIVE),
    OPEN_ACTIVE(FirebaseEventAction.OPEN_ACTIVE),
    COPY_NUMBER_CLICKED(FirebaseEventAction.COPY_NUMBER_CLICKED),
    VISIT_SALON_PAGE(FirebaseEventAction.VISIT_SALON_PAGE),
    DOWNLOAD_PDF(FirebaseEventAction.DOWNLOAD_PDF),
    CHANGE_PAYMENT_METHOD(FirebaseEventAction.CHANGE_PAYMENT_METHOD),
    GOT_IT(FirebaseEventAction.GOT_IT),
    GO_WALLET(FirebaseEventAction.GO_WALLET),
    TRY_AGAIN(FirebaseEventAction.TRY_AGAIN)
}
