/*
 * Drives the family-and-friends list screen. It loads members from a request endpoint, keeps
 * active and invited members together in `members`, and posts to `viewState` either an intro state
 * or a list of adapter items split into sections. Click handlers open member detail, member edit
 * or a learn-more web page. Results from those screens come back through beBackWithData, which
 * either uses the response they return or requests the list again. After a member is added, the
 * first-member screen may open once, guarded by a cached flag; otherwise a toast shows "invited"
 * or "added".
 */
package net.quamera.customer.mvvm.familyandfriends

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.LayoutItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventAction
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventSource
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsScreenName
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.response.cust.familyandfriends.FamilyAndFriendsResponse
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.familyandfriends.FamilyAndFriendsItemView
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FamilyAndFriendsViewModel : BaseViewModel<FamilyAndFriendsViewModel.EntryDataObject>() {

    /**
     * Set in start only when the first load returns no members, and otherwise left null.
     * reportFamilyAndFriendsActionEvent passes it with each action event.
     */
    var previousScreen: FamilyAndFriendsEventSource? = null
    /**
     * Set from the edit screen's result before the toast decision, and reset after each toast. It
     * stays set while the first-member screen is open, so the toast shown on its return still uses
     * it.
     */
    private var showMemberInvitedInsteadOfAdded = false

    val viewState = MutableLiveData<ViewState>()
    /**
     * Holds active members first, then invited ones. It is empty until the first successful
     * response, so empty here also means "not loaded yet".
     */
    var members = listOf<FamilyAndFriendsMember>()

    // region ViewModel

    override fun beBackWithData(data: CommonExitDataObject) {
        // Any other exit type is ignored.
        when (data) {
            is FamilyAndFriendsMemberViewModel.ExitDataObject -> handleFamilyAndFriendsMemberResult(data)
            is FamilyAndFriendsMemberEditViewModel.ExitDataObject -> handleFamilyAndFriendsMemberEditResult(
                data
            )

            is FamilyAndFriendsFirstMemberViewModel.ExitDataObject -> handleFamilyAndFriendsFirstMemberResult()
        }
    }

    override fun backPressed() {
        // Cancel is reported only when the user leaves without any member.
        if (members.isEmpty()) {
            reportFamilyAndFriendsActionEvent(FamilyAndFriendsEventAction.CANCEL_CLICKED)
        }
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A failed first load closes the screen. The callback runs after updateViewState, so
        // `members` already holds the loaded list.
        requestFamilyAndFriendsAndUpdateViewState(closeOnError = true) {
            if (data.showAddedToast) {
                showSuccessToast(R.string.family_and_friends_edit_added)
            }

            if (members.isEmpty()) {
                previousScreen = data.previousScreen

                reportFamilyAndFriendsActionEvent(FamilyAndFriendsEventAction.VIEW_OPENED)
            } else {
                // Opening with existing members marks the first-member screen as shown, so a later
                // add never opens it.
                cacheResolver.setFlag("family_and_friends_first_member_shown", true)
            }

            if (data.navigateToAddMember) {
                navigateTo(FamilyAndFriendsMemberEditViewModel.EntryDataObject())
            }
        }
    }

    // endregion ViewModel

    // region event handlers

    fun introMoreClicked() {
        reportFamilyAndFriendsActionEvent(FamilyAndFriendsEventAction.LEARN_MORE_CLICKED)

        openLearnMore()
    }

    fun introAddMemberClicked() {
        // Ignores the click unless the intro is the current state.
        if (viewState.value is ViewState.Intro) {
            reportFamilyAndFriendsActionEvent(FamilyAndFriendsEventAction.PROCEED_CLICKED)

            navigateTo(FamilyAndFriendsMemberEditViewModel.EntryDataObject())
        }
    }

    fun hintClicked() {
        openLearnMore()
    }

    fun memberItemClicked(params: FamilyAndFriendsItemView.Params) {
        // The item's id goes through toInt before it is compared with member ids. If no member
        // matches, nothing happens.
        members.firstOrNull { it.id == params.id.toInt() }?.let {
            navigateTo(FamilyAndFriendsMemberViewModel.EntryDataObject(it))
        }
    }

    fun addMemberClicked() {
        navigateTo(FamilyAndFriendsMemberEditViewModel.EntryDataObject())
    }

    // endregion event handlers

    // region internal

    private fun requestFamilyAndFriendsAndUpdateViewState(
        closeOnError: Boolean = false,
        extraCallback: ((FamilyAndFriendsResponse) -> Unit)? = null
    ) {
        // On success updateViewState runs before extraCallback, so callbacks see the new
        // `members`.
        resolve(getRequestEndpoint(FamilyAndFriendsRequest::class.java).get(), {
            updateViewState(it)

            extraCallback?.invoke(it)
        }, errorCallback = {
            if (closeOnError) {
                // Without closeOnError an error leaves the state and list unchanged.
                finishWithResult(ExitDataObject())
            }
        })
    }

    private fun updateViewState(response: FamilyAndFriendsResponse) {
        // These locals shadow the field, so the merged list is written through `this.members`.
        val members = response.safeGetMembers()
        val invitedMembers = response.safeGetInvitedMembers()

        // The field stores active members before invited ones, while the displayed list shows the
        // invited section first.
        this.members = buildList {
            addAll(members)
            addAll(invitedMembers)
        }

        // For example, 2 active and 1 invited member give 7 items: header, invited title, 1
        // invited item, members title, 2 member items, and the add-member item.
        if (members.isEmpty() && invitedMembers.isEmpty()) {
            // postValue lets this run from the response callback; observers get the value later on
            // the main thread.
            viewState.postValue(ViewState.Intro)
        } else {
            viewState.postValue(
                ViewState.MembersList(
                    buildList {
                        // item - header description
                        add(LayoutItemViewParams(TYPE_HEADER))

                        // items - invited
                        addListItems(this, R.string.family_and_friends_invited, invitedMembers)

                        // items - members
                        addListItems(this, R.string.family_and_friends, members)

                        // item - add member
                        add(LayoutItemViewParams(TYPE_ADD_MEMBER))
                    }.toList()
                )
            )
        }
    }

    /**
     * Appends one section to the list. A title comes first only if the section is non-empty. In
     * each item, the last argument is false only for the first member of the section.
     */
    private fun addListItems(
        list: MutableList<AdapterItemViewParams>,
        sectionTitleId: Int,
        members: List<FamilyAndFriendsMember>?
    ) {
        // Null or empty input adds nothing, because forEachIndexed is skipped on null as well.
        if (!members.isNullOrEmpty()) {
            // item - section header
            list.add(
                TextItemViewParams(
                    id = TYPE_SECTION_HEADER,
                    text = resourcesResolver.getString(sectionTitleId)
                )
            )
        }

        // items - list of members or invited
        members?.forEachIndexed { index, member ->
            list.add(
                FamilyAndFriendsItemView.Params(
                    member.id,
                    ThumbnailsUtils.getThumbnailImageUrl(member.photo?.url, ThumbnailsUtils.ThumbnailType.SQUARE),
                    FamilyAndFriendsUtils.getPlaceholderIdsForRelationshipType(member.relationshipType).normalId,
                    member.fullName,
                    index != 0
                )
            )
        }
    }

    private fun openLearnMore() {
        // The URL is taken from cached data through cacheResolver.
        val url = UrlHelper.getFamilyAndFriendsLearnMoreUrl(cacheResolver)

        navigateTo(WebViewEntryDataObject(url))
    }

    // endregion internal

    // region analytics

    internal fun reportFamilyAndFriendsActionEvent(eventAction: FamilyAndFriendsEventAction) {
        // Action events always use the ADD_YOUR_FF screen name.
        analyticsResolver.reportFamilyAndFriendsAction(
            screenName = FamilyAndFriendsScreenName.ADD_YOUR_FF,
            eventAction = eventAction,
            previousScreen = previousScreen
        )
    }

    /**
     * Chooses the toast text and the analytics screen name together from
     * showMemberInvitedInsteadOfAdded.
     */
    private fun showSuccessToastAndReportToastEvent() {
        val toastTextId: Int
        val screenName: FamilyAndFriendsScreenName
        if (showMemberInvitedInsteadOfAdded) {
            toastTextId = R.string.family_and_friends_edit_invited
            screenName = FamilyAndFriendsScreenName.MEMBER_INVITED
        } else {
            toastTextId = R.string.family_and_friends_edit_added
            screenName = FamilyAndFriendsScreenName.MEMBER_ADDED
        }

        showSuccessToast(toastTextId)
        // The reset makes the next toast default to "added" unless an edit result sets the flag
        // again.
        showMemberInvitedInsteadOfAdded = false

        // Unlike reportFamilyAndFriendsActionEvent, this report passes no previousScreen.
        analyticsResolver.reportFamilyAndFriendsAction(
            screenName = screenName,
            eventAction = FamilyAndFriendsEventAction.VIEW_OPENED,
        )
    }

    // endregion analytics

    // region result handlers

    private fun handleFamilyAndFriendsMemberResult(data: FamilyAndFriendsMemberViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            val updatedResponse = data.updatedResponse
            // A null response triggers a new request without closeOnError, so a failure keeps the
            // current list.
            if (updatedResponse == null) {
                requestFamilyAndFriendsAndUpdateViewState()
            } else {
                updateViewState(updatedResponse)
            }
        }
    }

    private fun handleFamilyAndFriendsMemberEditResult(data: FamilyAndFriendsMemberEditViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            // Read before either path below replaces `members`.
            val hadNoMembers = members.isEmpty()

            fun checkFirstMemberCallback(updatedResponse: FamilyAndFriendsResponse) {
                // A null flag in the result counts as "added".
                showMemberInvitedInsteadOfAdded = data.showMemberInvitedInsteadOfAdded ?: false
                // Both the direct path and the request path run updateViewState first, so the
                // list from before that update is read from hadNoMembers. The first-member screen
                // opens at most once per cached flag.
                if (hadNoMembers && updatedResponse.safeGetMembers().size == 1) {
                    // The check above counts only active members. So if the first add is only an
                    // invitation, the size is 0 and the code goes straight to the toast.
                    if (!cacheResolver.getFlag("family_and_friends_first_member_shown")) {
                        cacheResolver.setFlag("family_and_friends_first_member_shown", true)

                        navigateTo(FamilyAndFriendsFirstMemberViewModel.EntryDataObject())
                        // Returning skips the toast here. It is shown when the first-member screen
                        // exits, through handleFamilyAndFriendsFirstMemberResult.
                        return
                    }
                }

                showSuccessToastAndReportToastEvent()
            }

            val updatedResponse = data.updatedResponse
            if (updatedResponse == null) {
                // The local function is passed by reference and runs after the refreshed list is
                // posted.
                requestFamilyAndFriendsAndUpdateViewState(extraCallback = ::checkFirstMemberCallback)
            } else {
                updateViewState(updatedResponse)

                // Keeps the request path's order: update first, then the first-member check.
                checkFirstMemberCallback(updatedResponse)
            }
        }
    }

    private fun handleFamilyAndFriendsFirstMemberResult() {
        // The flag set by the edit result is still in place, so this toast matches the earlier
        // add.
        showSuccessToastAndReportToastEvent()
    }

    // endregion result handlers

    // region data types

    data class EntryDataObject @JvmOverloads constructor(
        val showAddedToast: Boolean = false,
        val navigateToAddMember: Boolean = false,
        val previousScreen: FamilyAndFriendsEventSource? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS)

    /**
     * Carries no data. The caller receives only that this screen finished.
     */
    class ExitDataObject() : BaseExitDataObject()

    /**
     * Intro is shown when there are no active or invited members; MembersList holds the ready-made
     * adapter items.
     */
    sealed class ViewState {
        object Intro : ViewState()

        class MembersList(val items: List<AdapterItemViewParams>) : ViewState()
    }

    /**
     * These values serve as item ids in updateViewState and addListItems, so the adapter can tell
     * item kinds apart.
     */
    companion object {
        // types
        const val TYPE_HEADER = 0
        const val TYPE_SECTION_HEADER = 1
        const val TYPE_MEMBER = 2

        const val TYPE_ADD_MEMBER = 3
    }

    // endregion data types
}
