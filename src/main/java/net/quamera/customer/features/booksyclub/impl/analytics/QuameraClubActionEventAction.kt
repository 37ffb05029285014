/*
 * Lists the three user actions that Quamera Club analytics can report. Each one wraps a shared
 * FirebaseEventAction, so it can be passed as a FirebaseEventActionContainer.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class QuameraClubActionEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {

    ViewOpened(FirebaseEventAction.VIEW_OPENED),
    ProceedClicked(FirebaseEventAction.PROCEED_CLICKED),
    CancelClicked(FirebaseEventAction.CANCEL_CLICKED),
}
