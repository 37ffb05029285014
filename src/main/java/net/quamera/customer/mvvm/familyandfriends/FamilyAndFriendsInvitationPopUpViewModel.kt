/*
 * Drives a pop-up inviting the user to join a parent's family-and-friends group. start fills the
 * title and description from string templates with the parent's name, then reports that the view
 * opened. Each button reports its own analytics action before acting. Only accept finishes with a
 * result marked OK, decline finishes with a plain exit object, and back is ignored, so the pop-up
 * closes only through one of its buttons.
 */
package net.quamera.customer.mvvm.familyandfriends

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventAction
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsScreenName
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class FamilyAndFriendsInvitationPopUpViewModel :
    BaseViewModel<FamilyAndFriendsInvitationPopUpViewModel.EntryDataObject>() {

    val titleText = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()

    override fun start(data: EntryDataObject) {
        // A null parent name is replaced by an empty string before it is formatted into both
        // templates.
        val parentName = data.parentName ?: ""

        titleText.postValue(
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.family_and_friends_invitation_pop_up_title_template),
                parentName
            )
        )
        descriptionText.postValue(
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.family_and_friends_invitation_pop_up_description_template),
                parentName
            )
        )

        reportFamilyAndFriendsActionEvent(
            eventAction = FamilyAndFriendsEventAction.VIEW_OPENED
        )
    }

    fun learnMoreClicked() {
        reportFamilyAndFriendsActionEvent(
            eventAction = FamilyAndFriendsEventAction.LEARN_MORE_CLICKED
        )
        navigateTo(WebViewEntryDataObject(UrlHelper.getFamilyAndFriendsLearnMoreUrl(cacheResolver)))
    }

    fun acceptButtonClicked() {
        reportFamilyAndFriendsActionEvent(
            eventAction = FamilyAndFriendsEventAction.PROCEED_CLICKED
        )
        // applyResultOk is what distinguishes accepting from declining, since both paths finish
        // with the same exit type.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    fun declineButtonClicked() {
        reportFamilyAndFriendsActionEvent(
            eventAction = FamilyAndFriendsEventAction.CANCEL_CLICKED
        )
        finishWithResult(ExitDataObject())
    }

    /**
     * Every event from this pop-up is sent under the JOIN_FF screen name, so only the action
     * differs between them.
     */
    private fun reportFamilyAndFriendsActionEvent(
        eventAction: FamilyAndFriendsEventAction
    ) {
        analyticsResolver.reportFamilyAndFriendsAction(
            screenName = FamilyAndFriendsScreenName.JOIN_FF,
            eventAction = eventAction
        )
    }

    override fun backPressed() {
        // Back press is ignored on this screen.
    }

    class EntryDataObject(
        val parentName: String?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_INVITATION_POP_UP)

    class ExitDataObject : BaseExitDataObject()
}
