/*
 * Drives a screen for re-sending an invite to an existing family-and-friends member. start fills
 * the photo, the name and the editable phone and email inputs from the passed member. User edits
 * and prefix picks change private params objects that are then reposted to the view. The reinvite
 * action checks the phone, sends a PUT with the edited values and finishes with the server
 * response. start must run before any input or click callback, because the lateinit fields are
 * only assigned there.
 */
package net.quamera.customer.mvvm.familyandfriends

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.response.cust.familyandfriends.FamilyAndFriendsResponse
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMemberParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.InputWithLabelView
import net.quamera.customer.views.SimpleRoundImageView
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FamilyAndFriendsMemberReinviteViewModel : BaseViewModel<FamilyAndFriendsMemberReinviteViewModel.EntryDataObject>() {

    /**
     * The member is kept for its id and as the base of the PUT body built on reinvite.
     */
    class EntryDataObject(val member: FamilyAndFriendsMember) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_MEMBER_REINVITE)

    /**
     * updatedResponse stays null on back or cancel; only a successful reinvite fills it and marks
     * the result OK.
     */
    class ExitDataObject(val updatedResponse: FamilyAndFriendsResponse? = null) : BaseExitDataObject()

    /**
     * Observed by the view; phone and email hold the same params instances that this class
     * mutates, reposted after each change.
     */
    val photo = MutableLiveData<SimpleRoundImageView.Params>()
    val name = MutableLiveData<String>()
    val phone = MutableLiveData<InputWithLabelView.Params>()
    val phoneNumberCountryCode = MutableLiveData<String>()
    val email = MutableLiveData<InputWithLabelView.Params>()

    private lateinit var member: FamilyAndFriendsMember
    private lateinit var phoneParams: InputWithLabelView.Params
    /**
     * Stays empty until a prefix is picked or the phone input reports a different code.
     */
    private var phoneCountryCode: String = ""
    private lateinit var emailParams: InputWithLabelView.Params


    /**
     * Only phone-prefix results are handled; data returned from any other screen is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PhonePrefixViewModel.ExitDataObject -> handlePhonePrefixResult(data)
        }
    }

    /**
     * Finishes without applyResultOk and with a null response, exactly as cancelClicked does.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        member = data.member

        photo.postValue(
            SimpleRoundImageView.Params(
                url = ThumbnailsUtils.getThumbnailImageUrl(
                    data.member.photo?.url,
                    ThumbnailsUtils.ThumbnailType.SQUARE
                ),
                placeholderId = FamilyAndFriendsUtils.getPlaceholderIdsForRelationshipType(
                    data.member.relationshipType
                ).bigId
            )
        )

        name.postValue(data.member.fullName)

        // Fresh params are made on each start, prefilled with the member's stored values; later
        // edits change these instances in place.
        phoneParams = InputWithLabelView.Params(data.member.phone, true)
        emailParams = InputWithLabelView.Params(data.member.email, true)

        updatePhoneAndEmail()
    }

    /**
     * The text change is applied first; a differing country code then reposts again, so one call
     * can post twice when both changed.
     */
    fun phoneInputChanged(text: String, countryCode: String) {
        inputChanged(phoneParams, text)

        if (countryCode != phoneCountryCode) {
            phoneCountryCode = countryCode

            updatePhoneAndEmail()
        }
    }

    fun emailInputChanged(text: String) {
        inputChanged(emailParams, text)
    }

    fun phoneNumberPrefixClicked() {
        navigateTo(PhonePrefixViewModel.EntryDataObject())
    }

    fun cancelClicked() {
        finishWithResult(ExitDataObject())
    }

    fun reinviteClicked() {
        // Only the phone is checked here; an empty email still goes to the server.
        when (phoneParams.text.isNullOrEmpty()) {
            true -> {
                // Error - phone is required
                phoneParams.errorText = resourcesResolver.getString(R.string.field_required)

                updatePhoneAndEmail()
            }

            false -> {
                // Proceed with reinvite request
                showProgressDialog.postValue(true)
                // The progress dialog is posted before the request is sent.
                proceedReinvite()
            }
        }
    }

    private fun proceedReinvite() {
        resolve(
            (getRequestEndpoint(FamilyAndFriendsRequest::class.java)).put(
                memberId = member.id,
                memberParams = FamilyAndFriendsMemberParams(member = member).apply {
                    email = emailParams.text
                    phone = phoneParams.text
                }
            ),
            callback = {
                finishWithResult(ExitDataObject(updatedResponse = it).applyResultOk())
            },
            errorCallback = { response ->
                if (FamilyAndFriendsUtils.handleMemberPutOrPostException(
                        this,
                        resourcesResolver,
                        response,
                        mapOf(
                            "email" to emailParams,
                            "cell_phone" to phoneParams,
                        )
                    )
                ) {
                    // Some error fields were updated, we need to update view
                    updatePhoneAndEmail()
                }
            },
        )
    }

    /**
     * Identical text is skipped, so a repeated callback neither clears an error nor reposts; a
     * real change clears that field's error, for example a server email error once the user types.
     */
    private fun inputChanged(inputParams: InputWithLabelView.Params, text: String) {
        if (inputParams.text != text) {
            inputParams.text = text
            inputParams.errorText = null

            updatePhoneAndEmail()
        }
    }

    /**
     * LiveData notifies observers on every post even with the same object, so in-place changes to
     * the params reach the view.
     */
    private fun updatePhoneAndEmail() {
        phone.postValue(phoneParams)
        phoneNumberCountryCode.postValue(phoneCountryCode)

        email.postValue(emailParams)
    }

    /**
     * A cancelled prefix pick keeps the current code; an OK result with a null code resets it to
     * an empty string.
     */
    private fun handlePhonePrefixResult(data: PhonePrefixViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            phoneCountryCode = data.countryCode ?: ""

            updatePhoneAndEmail()
        }
    }
}
