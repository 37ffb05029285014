/*
 * Drives a screen whose only actions are opening the family-and-friends learn-more page in a web
 * view and closing. Back and the button both close it with the same empty exit object.
 */
package net.quamera.customer.mvvm.familyandfriends

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class FamilyAndFriendsFirstMemberViewModel : BaseViewModel<FamilyAndFriendsFirstMemberViewModel.EntryDataObject>() {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun learnMoreClicked() {
        navigateTo(WebViewEntryDataObject(UrlHelper.getFamilyAndFriendsLearnMoreUrl(cacheResolver)))
    }

    fun buttonClicked() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Nothing is read from the entry object, which carries only the screen's start parameter.
     */
    override fun start(data: EntryDataObject) {
    }

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_FIRST_MEMBER
    )

    class ExitDataObject : BaseExitDataObject()
}
