/*
 * Shows one family-and-friends member's details and lets the user unlink them, cancel a pending
 * invitation, edit, reinvite, or change or remove their photo. start stores the member and posts a
 * ViewState built from it; the button handlers open confirm dialogs or other screens, and
 * beBackWithData routes those screens' results back here. Server calls go through resolve
 * callbacks, which either replace the stored member and rebuild the ViewState or close the screen.
 * The latest server response is kept and handed back on close, so the caller can tell whether
 * anything changed. start must run before any handler, because every handler reads the
 * late-initialised member.
 */
package net.quamera.customer.mvvm.familyandfriends

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.activities.settings.AvatarEditDialogActivity
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventAction
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsScreenName
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.response.cust.familyandfriends.FamilyAndFriendsResponse
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsRelationshipType
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsUnlinkParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.ImageUploadUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.InputWithLabelView
import net.quamera.customer.views.SimpleRoundImageView
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FamilyAndFriendsMemberViewModel : BaseViewModel<FamilyAndFriendsMemberViewModel.EntryDataObject>() {

    /**
     * Observed by the view. It is written with postValue, so a read of value straight after
     * updateViewState may still return the previous state.
     */
    val viewState = MutableLiveData<ViewState>()
    /**
     * Set in start and replaced after a successful reinvite or photo refresh. Any handler that
     * runs before start throws, because the property is still uninitialised.
     */
    private lateinit var member: FamilyAndFriendsMember
    /**
     * Stays null until an unlink, edit, reinvite or photo refresh succeeds. Once set, closeView
     * marks the exit result OK and returns this response.
     */
    private var updatedResponse: FamilyAndFriendsResponse? = null

    /**
     * Back goes through closeView so that any response gathered on this screen still reaches the
     * caller.
     */
    override fun backPressed() {
        closeView()
    }

    override fun start(data: EntryDataObject) {
        member = data.member
        updateViewState()
    }

    /**
     * The guard reads the last applied ViewState. The button acts only for a confirmed member who
     * is not a parent, and does nothing if no state has been applied yet.
     */
    fun showBookingsButtonClicked() {
        viewState.value?.takeIf { it.showBookingsButton }?.let {
            navigateTo(FamilyAndFriendsMemberBookingsViewModel.EntryDataObject(member.id))
        }
    }

    // Only parents and confirmed members are reported; pending invitations are not
    private fun FamilyAndFriendsMemberViewModel.reportUnlinkEventIfNeeded(action: FamilyAndFriendsEventAction) {
        if (member.isParent || member.confirmedMember) {
            analyticsResolver.reportFamilyAndFriendsAction(
                screenName = FamilyAndFriendsScreenName.UNLINKING,
                eventAction = action
            )
        }
    }

    /**
     * The dialog texts follow the same three-way split as unlinkMember and firstButtonText, so all
     * three must change together. A parent gets the unlink title and the parent description; a
     * confirmed member gets the member description; anyone else is a pending invitation and gets
     * cancel-invitation texts, with "back" as the cancel label.
     */
    fun firstButtonClicked() {
        val title: String
        val description: String
        val cancelText: String
        val fullActionText: String
        when {
            member.isParent || member.confirmedMember -> {
                title = resourcesResolver.getString(R.string.family_and_friends_unlink_title)
                description = resourcesResolver.getString(
                    if (member.isParent) R.string.family_and_friends_parent_unlink_description
                    else R.string.family_and_friends_member_unlink_description
                )
                cancelText = resourcesResolver.getString(R.string.cancel)
                fullActionText = resourcesResolver.getString(R.string.unlink)
            }
            else -> {
                title = resourcesResolver.getString(R.string.family_and_friends_cancel_invitation_title)
                description = resourcesResolver.getString(R.string.family_and_friends_cancel_invitation_description)
                cancelText = resourcesResolver.getString(R.string.back)
                fullActionText = resourcesResolver.getString(R.string.family_and_friends_cancel_invitation)
            }
        }

        // Reported before the dialog opens. The filter in reportUnlinkEventIfNeeded means a
        // pending invitation produces no event here or on either button.
        reportUnlinkEventIfNeeded(action = FamilyAndFriendsEventAction.VIEW_OPENED)

        // Only the first button performs the unlink, reporting PROCEED_CLICKED after starting the
        // request. The second button and a dismissal both report CANCEL_CLICKED.
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = null,
                header = title,
                paragraph = description,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = fullActionText,
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        unlinkMember()
                        reportUnlinkEventIfNeeded(action = FamilyAndFriendsEventAction.PROCEED_CLICKED)
                    }
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = cancelText,
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportUnlinkEventIfNeeded(action = FamilyAndFriendsEventAction.CANCEL_CLICKED)
                    }
                ),
                onDismiss = {
                    reportUnlinkEventIfNeeded(action = FamilyAndFriendsEventAction.CANCEL_CLICKED)
                }
            )
        )
    }

    /**
     * The order of the checks matters: canBeEdited wins over canBeReinvited. When neither flag is
     * set, an information dialog with a single no-op button explains that reinviting is not
     * possible.
     */
    fun secondButtonClicked() {
        when {
            member.canBeEdited -> navigateTo(FamilyAndFriendsMemberEditViewModel.EntryDataObject(member))
            member.canBeReinvited -> navigateTo(FamilyAndFriendsMemberReinviteViewModel.EntryDataObject(member))
            else -> navigateTo(
                ConfirmDialogEntryDataObject(
                    image = null,
                    header = getString(R.string.family_and_friends_reinvite_not_possible_title),
                    paragraph = getString(R.string.family_and_friends_reinvite_not_possible_description),
                    firstButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.ok_got_it),
                        onClick = {}
                    ),
                )
            )
        }
    }

    /**
     * Does nothing unless the member can be edited. With no photo, capture starts at once with a
     * "save" confirm label. With a photo, the avatar dialog opens and its CHANGE or REMOVE choice
     * comes back through beBackWithData.
     */
    fun photoChangeButtonClicked() {
        if (!member.canBeEdited) return

        if (member.photo == null) {
            captureImageAndRequestUpload(R.string.save)
        } else {
            navigateTo(AvatarEditDialogActivity.EntryDataObject())
        }
    }

    /**
     * Exit data of any other type is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is FamilyAndFriendsMemberEditViewModel.ExitDataObject -> handleFamilyAndFriendsMemberEditResult(data)
            is FamilyAndFriendsMemberReinviteViewModel.ExitDataObject -> handleFamilyAndFriendsMemberReinviteResult(data)
            is AvatarEditDialogActivity.ExitDataObject -> {
                // A cancelled avatar dialog leaves everything as it was. CHANGE reuses the capture
                // flow, but with a "change" confirm label.
                if (data.isResultOk()) {
                    when (data.resultAction) {
                        AvatarEditDialogActivity.ResultAction.CHANGE -> captureImageAndRequestUpload(R.string.change)
                        AvatarEditDialogActivity.ResultAction.REMOVE -> removePhoto()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole screen state from member on every call. It is the only writer of
     * viewState, and it runs after start, after a reinvite that keeps the member, and after each
     * photo refresh.
     */
    private fun updateViewState() {
        // Parents are excluded even when confirmedMember is true. For example, a parent with
        // confirmedMember set gives isConfirmed false, which means the "disabled" booking text for
        // parents, the blocked calendar icon and no bookings button.
        val isConfirmed = !member.isParent && member.confirmedMember
        viewState.postValue(
            ViewState(
                photoParams = SimpleRoundImageView.Params(
                    url = ThumbnailsUtils.getThumbnailImageUrl(
                        member.photo?.url,
                        ThumbnailsUtils.ThumbnailType.SQUARE
                    ),
                    placeholderId = FamilyAndFriendsUtils.getPlaceholderIdsForRelationshipType(
                        member.relationshipType
                    ).bigId
                ),
                nameText = member.fullName.orEmpty(),
                relationshipParams = InputWithLabelView.Params(
                    member.relationshipLabel.takeIf { !it.isNullOrEmpty() }
                        ?: member.relationshipType?.let { utilsResolver.textUtilsTranslateEnum(it) },
                ),
                phoneParams = InputWithLabelView.Params(
                    member.phone
                ),
                emailParams = InputWithLabelView.Params(
                    member.email
                ),
                birthdayParams = InputWithLabelView.Params(
                    localizationHelperResolver.formatBirthday(member.getBirthdayAsCalendar())
                ),
                petTypeParams = InputWithLabelView.Params(
                    member.petType
                ),
                breedParams = InputWithLabelView.Params(
                    member.breed
                ),
                weightParams = InputWithLabelView.Params(
                    cacheResolver.getConfig()?.getDefaultMassUnit()?.let { massUnit ->
                        massUnit.parseDouble(
                            member.weight,
                            true
                        )
                    },
                ),
                makeParams = InputWithLabelView.Params(
                    member.manufacturer
                ),
                modelParams = InputWithLabelView.Params(
                    member.model
                ),
                yearParams = InputWithLabelView.Params(
                    member.year?.toString()
                ),
                registrationNumberParams = InputWithLabelView.Params(
                    member.registrationNumber
                ),
                vinNumberParams = InputWithLabelView.Params(
                    member.vinNumber
                ),
                additionalInfoParams = InputWithLabelView.Params(
                    member.additionalInfo,
                ),
                additionalInfoWithImageParams = InputWithLabelView.Params(
                    member.additionalInfo,
                ),
                bookingsAvailableParams = InputWithLabelView.Params(
                    when {
                        // Three cases: a confirmed non-parent gets "enabled", a parent gets the
                        // short parent text, and a pending invitation gets "disabled".
                        isConfirmed -> resourcesResolver.getString(R.string.family_and_friends_booking_enabled)
                        member.isParent -> resourcesResolver.getString(R.string.family_and_friends_booking_disabled_parent_short)
                        else -> resourcesResolver.getString(R.string.family_and_friends_booking_disabled)
                    }
                ),
                bookingsAvailablePhotoId = if (isConfirmed) R.drawable.calendar_confirmed else R.drawable.calendar_blocked,
                bookingsAvailableExtraText = when {
                    // The last name is passed with a leading space only when it is non-empty, so
                    // the formatted text never ends in a stray space. For example, firstName "Ann"
                    // with a null lastName passes the arguments "Ann" and "".
                    member.isParent -> StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.family_and_friends_booking_disabled_parent),
                        member.firstName,
                        if (member.lastName.isNullOrEmpty().not()) " ${member.lastName}" else ""
                    )
                    // Reached only by non-parents, so a confirmed non-parent gets no extra text,
                    // because the branch falls through to null.
                    member.confirmedMember.not() -> resourcesResolver.getString(R.string.family_and_friends_booking_disabled_description)
                    else -> null
                },
                showBookingsButton = isConfirmed,
                firstButtonText = when {
                    // Only a non-confirmed non-parent sees "cancel invitation"; parents and
                    // confirmed members all see "unlink". This matches the dialog choice in
                    // firstButtonClicked.
                    member.confirmedMember.not() -> {
                        if (member.isParent.not()) resourcesResolver.getString(R.string.family_and_friends_cancel_invitation)
                        else resourcesResolver.getString(R.string.unlink)
                    }
                    else -> resourcesResolver.getString(R.string.unlink)
                },
                secondButtonText = when {
                    member.canBeEdited -> resourcesResolver.getString(R.string.edit)
                    member.canBeReinvited -> resourcesResolver.getString(R.string.family_and_friends_reinvite)
                    // A pending invitation that can be neither edited nor reinvited still shows
                    // the reinvite label, but with the DISABLED style. Tapping it opens the "not
                    // possible" dialog in secondButtonClicked.
                    member.isParent.not() && member.confirmedMember.not() -> resourcesResolver.getString(R.string.family_and_friends_reinvite)
                    else -> null
                },
                secondButtonStyle = when {
                    // The style is ENABLED exactly when secondButtonClicked will navigate
                    // somewhere rather than show the information dialog.
                    member.canBeEdited || member.canBeReinvited -> SecondButtonStyle.ENABLED
                    else -> SecondButtonStyle.DISABLED
                },
                showChangePhotoButton = member.canBeEdited,
            )
        )
    }

    /**
     * The result is OK only if some server change succeeded on this screen; otherwise the caller
     * receives a null response with a non-OK result.
     */
    private fun closeView() {
        val exitDataObject =
            FamilyAndFriendsMemberViewModel.ExitDataObject(updatedResponse = updatedResponse)
                .applyResult(isOk = updatedResponse != null)
        finishWithResult(exitDataObject)
    }

    /**
     * A parent is unlinked by parentId, and everyone else by memberId. Only a pending invitation
     * gets the cancel-invitation success text and the MEMBER_REMOVED screen name.
     */
    private fun unlinkMember() {
        val unlinkParams: FamilyAndFriendsUnlinkParams
        val successText: String
        val screenName: FamilyAndFriendsScreenName
        when {
            member.isParent -> {
                unlinkParams = FamilyAndFriendsUnlinkParams(parentId = member.id)
                successText = getString(R.string.family_and_friends_unlink_success)
                screenName = FamilyAndFriendsScreenName.MEMBER_UNLINKED
            }
            member.confirmedMember -> {
                unlinkParams = FamilyAndFriendsUnlinkParams(memberId = member.id)
                successText = getString(R.string.family_and_friends_unlink_success)
                screenName = FamilyAndFriendsScreenName.MEMBER_UNLINKED
            }
            else -> {
                unlinkParams = FamilyAndFriendsUnlinkParams(memberId = member.id)
                successText = getString(R.string.family_and_friends_cancel_invitation_success)
                screenName = FamilyAndFriendsScreenName.MEMBER_REMOVED
            }
        }

        val request = getRequestEndpoint(FamilyAndFriendsRequest::class.java)
            .putUnlink(unlinkParams)
        // All of these steps run only in the success callback. The result is stored before
        // closeView, so the caller receives the list as it stands after unlinking; the analytics
        // event is sent after the close has been requested.
        resolve(request,
            callback = { result: FamilyAndFriendsResponse ->
                showSuccessToast(successText)
                updatedResponse = result
                closeView()
                analyticsResolver.reportFamilyAndFriendsAction(
                    screenName = screenName,
                    eventAction = FamilyAndFriendsEventAction.VIEW_OPENED
                )
            }
        )
    }

    /**
     * A non-OK result changes nothing. On OK, the member is looked up by id among the response's
     * invited members. If found, the screen stays open and shows the refreshed member; if not, the
     * screen closes and returns the response.
     */
    private fun handleFamilyAndFriendsMemberReinviteResult(exitData: FamilyAndFriendsMemberReinviteViewModel.ExitDataObject) {
        if (exitData.isResultOk()) {
            updatedResponse = exitData.updatedResponse
            val referredMember =
                updatedResponse?.safeGetInvitedMembers()?.find { it.id == member.id }
            if (referredMember != null) {
                showSuccessToast(R.string.family_and_friends_reinvite_sent)
                member = referredMember
                updateViewState()
            } else {
                closeView()
            }
        }
    }

    /**
     * Unlike a reinvite, a successful edit always closes the screen rather than refreshing it in
     * place. The caller gets the response from the edit screen, with an OK result.
     */
    private fun handleFamilyAndFriendsMemberEditResult(exitData: FamilyAndFriendsMemberEditViewModel.ExitDataObject) {
        if (exitData.isResultOk()) {
            updatedResponse = exitData.updatedResponse
            showSuccessToast(R.string.changes_saved)
            analyticsResolver.reportFamilyAndFriendsAction(
                screenName = FamilyAndFriendsScreenName.CHANGES_SAVED,
                eventAction = FamilyAndFriendsEventAction.VIEW_OPENED
            )
            closeView()
        }
    }

    /**
     * The upload starts only when the capture flow delivers a cropped circular image. On success
     * it discards the upload reply and refetches the full member list, so that member and the view
     * state come from the server. The argument only sets the crop screen's confirm label.
     */
    private fun captureImageAndRequestUpload(@StringRes confirmButtonTextId: Int) {
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Single(
                onImageReady = { photoPath ->
                    val request = getRequestEndpoint(
                        requestEndpointClass = FamilyAndFriendsRequest::class.java
                    ).uploadPhoto(
                        memberId = member.id,
                        image = ImageUploadUtils.getImagePart(photoPath)
                    )
                    resolve(request,
                        callback = { requestMembersAfterPhotoChange() }
                    )
                }
            ),
            imageCropMode = ImageCropMode.MODE_CIRCLE,
            extraConfiguration = ImageCaptureUtils.ExtraConfiguration(
                customCropTitleText = resourcesResolver.getString(R.string.adjust_profile_photo),
                customCropBottomText = resourcesResolver.getString(R.string.adjust_hint),
                customCropConfirmButtonText = resourcesResolver.getString(confirmButtonTextId)
            )
        )
    }

    /**
     * On success it shows a toast, then runs the same refetch as an upload, so the view drops the
     * photo only once the server confirms.
     */
    private fun removePhoto() {
        val request =
            getRequestEndpoint(FamilyAndFriendsRequest::class.java).deletePhoto(memberId = member.id)
        resolve(request,
            callback = {
                showSuccessToast(R.string.removed)
                requestMembersAfterPhotoChange()
            }
        )
    }

    /**
     * Searches the members list, not the invited members. If the member is missing, the old member
     * is kept, but the view is still rebuilt and updatedResponse is still set, so closing later
     * returns OK.
     */
    private fun requestMembersAfterPhotoChange() {
        val request = getRequestEndpoint(FamilyAndFriendsRequest::class.java).get()
        resolve(request,
            callback = { result: FamilyAndFriendsResponse ->
                updatedResponse = result
                val updatedMember = updatedResponse?.safeGetMembers()?.find {
                    it.id == member.id
                }
                if (updatedMember != null) member = updatedMember
                updateViewState()
            }
        )
    }

    /**
     * The member passed here becomes the screen's starting state in start.
     */
    class EntryDataObject(
        val member: FamilyAndFriendsMember
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_MEMBER)

    /**
     * The response is null when nothing changed. The caller should read it only when isResultOk is
     * true.
     */
    class ExitDataObject(
        val updatedResponse: FamilyAndFriendsResponse? = null
    ) : BaseExitDataObject()

    /**
     * An immutable snapshot that only updateViewState produces. The two additional-info params
     * carry the same text, and the view decides which one to show.
     */
    class ViewState(
        val photoParams: SimpleRoundImageView.Params,
        val nameText: String,
        val relationshipParams: InputWithLabelView.Params,
        val phoneParams: InputWithLabelView.Params,
        val emailParams: InputWithLabelView.Params,
        val birthdayParams: InputWithLabelView.Params,
        val petTypeParams: InputWithLabelView.Params,
        val breedParams: InputWithLabelView.Params,
        val weightParams: InputWithLabelView.Params,
        val makeParams: InputWithLabelView.Params,
        val modelParams: InputWithLabelView.Params,
        val yearParams: InputWithLabelView.Params,
        val registrationNumberParams: InputWithLabelView.Params,
        val vinNumberParams: InputWithLabelView.Params,
        val additionalInfoParams: InputWithLabelView.Params,
        val additionalInfoWithImageParams: InputWithLabelView.Params,
        val bookingsAvailableParams: InputWithLabelView.Params,
        @DrawableRes val bookingsAvailablePhotoId: Int,
        val bookingsAvailableExtraText: String?,
        val showBookingsButton: Boolean,
        val firstButtonText: String,
        val secondButtonText: String?,
        val secondButtonStyle: SecondButtonStyle,
        val showChangePhotoButton: Boolean,
    )

    /**
     * Chosen in updateViewState: ENABLED when the member can be edited or reinvited, otherwise
     * DISABLED, which turns off the press animation and uses a grey text colour.
     */
    enum class SecondButtonStyle(
        @ColorRes val textColorResId: Int,
        @DrawableRes val backgroundResId: Int,
        val pressAnimationEnabled: Boolean
    ) {
        ENABLED(
            textColorResId = R.color.second_action_button_font,
            backgroundResId = R.drawable.second_action_button_large_background,
            pressAnimationEnabled = true
        ),
        DISABLED(
            textColorResId = R.color.gray_light,
            backgroundResId = R.drawable.second_action_button_large_background_normal,
            pressAnimationEnabled = false
        )
    }

}
