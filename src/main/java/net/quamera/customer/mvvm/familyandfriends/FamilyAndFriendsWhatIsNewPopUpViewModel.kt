/*
 * Drives a pop-up screen that sends one family and friends analytics event per user step, always
 * under the explanation page screen name. Opening reports a view event. Pressing back reports a
 * cancel event and finishes with a plain exit object. Clicking the button reports a proceed event
 * and finishes with the exit object marked as OK, so the caller can tell the two endings apart.
 */
package net.quamera.customer.mvvm.familyandfriends

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventAction
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsScreenName
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class FamilyAndFriendsWhatIsNewPopUpViewModel : BaseViewModel<FamilyAndFriendsWhatIsNewPopUpViewModel.EntryDataObject>() {

    override fun start(data: EntryDataObject) {
        reportFamilyAndFriendsActionEvent(FamilyAndFriendsEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        reportFamilyAndFriendsActionEvent(FamilyAndFriendsEventAction.CANCEL_CLICKED)
        // The exit object is not marked OK, so a back press reads as a cancelled result.
        finishWithResult(ExitDataObject())
    }

    fun buttonClicked() {
        reportFamilyAndFriendsActionEvent(FamilyAndFriendsEventAction.PROCEED_CLICKED)
        // The OK mark is the only difference from the back path.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * Every event goes through here, so all three share the same screen name.
     */
    private fun reportFamilyAndFriendsActionEvent(eventAction: FamilyAndFriendsEventAction) {
        analyticsResolver.reportFamilyAndFriendsAction(
            screenName = FamilyAndFriendsScreenName.EXPLANATION_PAGE,
            eventAction = eventAction
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_WHAT_IS_NEW_POP_UP)

    class ExitDataObject : BaseExitDataObject()
}
