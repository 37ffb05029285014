/*
 * Runs the add-or-edit form for one family-and-friends member. start builds a private Data holder
 * from the optional entry member. Each user action or screen result changes that holder and then
 * calls updateViews, which posts every field's state to the LiveData the screen observes. Data's
 * setters recompute which fields are visible from the relationship type and the invite switch. On
 * save, the visible required fields are checked, an edit with email or phone first asks for
 * confirmation, and the member is then posted (new) or put (existing), finishing with an
 * ExitDataObject. Analytics are sent only while adding a new member.
 */
package net.quamera.customer.mvvm.familyandfriends

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventAction
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsScreenName
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.response.cust.familyandfriends.FamilyAndFriendsResponse
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMemberParams
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsRelationshipType
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.mvvm.SelectorViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.BirthdayParams
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.views.DecimalInputView
import net.quamera.customer.views.InputWithLabelView
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Dedicated ViewModel for family and friends member edit screen
 */

class FamilyAndFriendsMemberEditViewModel : BaseViewModel<FamilyAndFriendsMemberEditViewModel.EntryDataObject>() {

    /**
     * Assigned only in start. Every handler and report reads it, so any call that reaches it
     * before start throws UninitializedPropertyAccessException.
     */
    private lateinit var data: Data

    val headerTextId: MutableLiveData<Int> = MutableLiveData()
    val addFromContactBookVisibility = MutableLiveData<Boolean>()
    val relationInputButtonText = MutableLiveData<String>()
    val firstNameInput = MutableLiveData<InputWithLabelView.Params?>()
    val lastNameInput = MutableLiveData<InputWithLabelView.Params?>()
    /**
     * The birthday field params paired with whether the clear button should show; both come from
     * Data, and setBirthday keeps them in sync.
     */
    val birthdayTextAndClearVisibility = MutableLiveData<Pair<InputWithLabelView.Params?, Boolean?>?>()
    /**
     * Null means the switch itself is hidden; otherwise it carries the checked state (see
     * updateViews).
     */
    val sendInviteSwitchState = MutableLiveData<Boolean?>()
    /**
     * Posted together with phoneNumberCountryCode, which is kept as a separate string in Data
     * rather than inside the params.
     */
    val phoneNumberInput =  MutableLiveData<InputWithLabelView.Params?>()
    val phoneNumberCountryCode = MutableLiveData<String?>()
    val emailInput = MutableLiveData<InputWithLabelView.Params?>()
    val petTypeInput = MutableLiveData<InputWithLabelView.Params?>()
    val breedInput = MutableLiveData<InputWithLabelView.Params?>()
    val weightLabel = MutableLiveData<String>()
    val weightInput = MutableLiveData<DecimalInputView.Params?>()
    val makeInput = MutableLiveData<InputWithLabelView.Params?>()
    val modelInput = MutableLiveData<InputWithLabelView.Params?>()
    val yearInput = MutableLiveData<InputWithLabelView.Params?>()
    val registrationNumberInput = MutableLiveData<InputWithLabelView.Params?>()
    val vinNumberInput = MutableLiveData<InputWithLabelView.Params?>()
    val additionalInfoInput = MutableLiveData<InputWithLabelView.Params?>()

    /**
     * Carries the input to scroll to, either the first failing field from validation or the email
     * input after the invite switch is turned on.
     */
    val scrollToViewEvent = MutableLiveData<Event<ScrollToView>>()

    // Init

    override fun start(data: EntryDataObject) {
        // The title depends only on whether the entry object carried an existing member: null
        // gives the "new" text.
        headerTextId.postValue(if (data.member == null) {
            R.string.family_and_friends_edit_new
        } else {
            R.string.family_and_friends_edit
        })

        val weightTemplate = resourcesResolver.getString(R.string.family_and_friends_edit_pet_weight_template)
        val unitSymbol = cacheResolver.massUnit?.symbol
        // The unit symbol is read from the cache and may be null when no mass unit is cached; it
        // is passed as is to formatSafe.
        weightLabel.postValue(StringUtils.formatSafe(weightTemplate, unitSymbol))

        // Data's init sets the birthday and the relationship type, so field visibilities are
        // already computed here; the invite switch starts off.
        this.data = Data(
            data.member,
            localizationHelperResolver,
        )

        // This must come after data is assigned; with the switch off it sets the non-invite
        // birthday label and clears any birthday error.
        refreshBirthdayLabel()
        // First post of the full form state; without it the observers would get nothing until the
        // first user action.
        updateViews()

        // reportOnlyForNewMember reads data, so this call also has to follow the assignment above.
        reportOnlyForNewMember(
            FamilyAndFriendsScreenName.ADD_MEMBER, FamilyAndFriendsEventAction.VIEW_OPENED
        )
    }

    // User actions

    override fun backPressed() {
        reportOnlyForNewMember(
            FamilyAndFriendsScreenName.ADD_MEMBER, FamilyAndFriendsEventAction.CANCEL_CLICKED
        )
        // Unlike the save path, this exit object is not marked with applyResultOk and carries no
        // response.
        finishWithResult(ExitDataObject())
    }

    fun addFromContactBookButtonClicked() {
        // Two events are sent before the dialog appears: the button click, then the opening of the
        // contacts-access screen.
        reportOnlyForNewMember(
            FamilyAndFriendsScreenName.ADD_MEMBER, FamilyAndFriendsEventAction.ADD_CONTACT_CLICKED
        )

        reportOnlyForNewMember(
            FamilyAndFriendsScreenName.ACCESS_CONTACTS, FamilyAndFriendsEventAction.VIEW_OPENED
        )

        val content = CircleModalIconParams(
            content = CircleModalIconParams.Content.Icon(R.drawable.users_group_users_group),
            type = CircleModalIconParams.Type.Info,
        )

        val title = getString(R.string.family_and_friends_allow_contacts_title)

        val text = getString(R.string.family_and_friends_allow_contacts_description)

        // The first button, "Allow", reports PROCEED_CLICKED and then starts the contact pick in
        // onContactsAccessGranted.
        val leftButton = ConfirmDialogEntryDataObject.ButtonData(
            text = getString(R.string.allow),
            onClick = {
                reportOnlyForNewMember(
                    FamilyAndFriendsScreenName.ACCESS_CONTACTS,
                    FamilyAndFriendsEventAction.PROCEED_CLICKED
                )
                onContactsAccessGranted()
            },
        )

        // Cancel only reports an event; the dialog's own handling closes it, and nothing in the
        // form changes.
        val rightButton = ConfirmDialogEntryDataObject.ButtonData(
            text = getString(R.string.cancel),
            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
            onClick = {
                reportOnlyForNewMember(
                    FamilyAndFriendsScreenName.ACCESS_CONTACTS,
                    FamilyAndFriendsEventAction.CANCEL_CLICKED
                )
            },
        )

        // Dismissing the dialog reports the same CANCEL_CLICKED action as the cancel button, so
        // analytics cannot tell the two apart.
        val onCloseClickAction = {
            reportOnlyForNewMember(
                FamilyAndFriendsScreenName.ACCESS_CONTACTS,
                FamilyAndFriendsEventAction.CANCEL_CLICKED
            )
        }

        val dialogData = ConfirmDialogEntryDataObject(
            icon = content,
            header = title,
            paragraph = text,
            firstButton = leftButton,
            secondButton = rightButton,
            onDismiss = onCloseClickAction,
        )

        navigateTo(dialogData)
    }

    fun relationInputButtonClicked() {
        // The order of entries defines the indexes shown in the selector.
        // handleRelationSelectorResult maps the returned index back through the same entries list,
        // so both places must use the same order.
        val allRelations = FamilyAndFriendsRelationshipType.entries
        val allRelationsString = allRelations.map {
            utilsResolver.textUtilsTranslateEnum(it)
        }
        // indexOf gives -1 only if the current type is not among the entries; coerceAtLeast(0)
        // then preselects the first entry instead.
        val relationIndex = allRelations.indexOf(data.relationshipType).coerceAtLeast(0)
        val entryData = SelectorViewModel.EntryDataObject(
            selectorData = SelectorViewModel.SelectorData(allRelationsString, relationIndex),
            title = getString(R.string.family_and_friends_edit_relation)
        )
        navigateTo(entryData)
    }

    fun firstNameInputChanged(text: String) {
        // inputChanged writes straight into the params object held by data, and it is that same
        // object that updateViews posts.
        inputChanged(data.firstName, text)
    }

    fun lastNameInputChanged(text: String) {
        inputChanged(data.lastName, text)
    }

    fun birthdayInputButtonClicked() {
        // Passes the current calendar, which is null if no birthday is set; the picked date comes
        // back through legacyBeBackWithData.
        goToBirthdayEvent.postEvent(BirthdayParams(data.birthdayCalendar, false))
    }

    fun birthdayInputButtonClearClicked() {
        // Clearing the date hides the clear button through setBirthday.
        data.setBirthday(null)
        // With the default validIfEmpty=true, an empty birthday clears any error here. Only
        // saving, which passes false, reports it as required.
        validateBirthday()
        updateViews()
    }

    fun sendInviteSwitchClicked() {
        // The setter recomputes phone and email visibility, because both are shown only while the
        // switch is on.
        val newState = !data.sendInviteSwitchChecked
        data.sendInviteSwitchChecked = newState
        // The label is updated before validation. Turning the switch off clears the error here,
        // and validateBirthday then returns true without setting one.
        refreshBirthdayLabel()
        validateBirthday()
        updateViews()

        // Only turning the switch on schedules a scroll, because that is when the email input may
        // become visible.
        if (newState) {
            // scroll to email input after a delay
            postDelayedAction {
                scrollToViewEvent.postValue(Event(ScrollToView.EMAIL_INPUT))
            }
        }
    }

    fun phoneNumberInputChanged(text: String, countryCode: String) {
        // inputChanged may already have posted the views; a changed country code causes one more
        // full post below.
        inputChanged(data.phone, text)
        if (data.phone.isVisible) {
            // The country code is stored only while the phone field is visible and only when it
            // differs, so a hidden field's callback leaves it alone.
            if (countryCode != data.phoneCountryCode) {
                data.phoneCountryCode = countryCode
                updateViews()
            }
        }
    }

    fun phoneNumberPrefixClicked() {
        // The chosen prefix returns through beBackWithData to handlePhonePrefixResult.
        navigateTo(PhonePrefixViewModel.EntryDataObject())
    }

    fun emailInputChanged(text: String) {
        inputChanged(data.email, text)
    }

    fun petTypeInputChanged(text: String) {
        inputChanged(data.petType, text)
    }

    fun breedInputChanged(text: String) {
        inputChanged(data.breed, text)
    }

    fun weightInputChanged(value: Double?) {
        // A change is accepted only when the values differ and DoubleUtils.areDoublesEqual also
        // reports them unequal; two nulls fail the first check.
        if (data.weight.value != value && !DoubleUtils.areDoublesEqual(data.weight.value, value)) {
            data.weight.value = value
            // Any error left by validation or by a server response on this field is cleared once
            // the value changes.
            data.weight.errorText = null
            updateViews()
        }
    }

    fun makeInputChanged(text: String) {
        inputChanged(data.make, text)
    }

    fun modelInputChanged(text: String) {
        inputChanged(data.model, text)
    }

    fun yearInputChanged(text: String) {
        inputChanged(data.year, text)
    }

    fun registrationNumberInputChanged(text: String) {
        inputChanged(data.registrationNumber, text)
    }

    fun vinNumberInputChanged(text: String) {
        inputChanged(data.vinNumber, text)
    }

    fun additionalInfoInputChanged(text: String) {
        inputChanged(data.additionalInfo, text)
    }

    fun saveButtonClicked() {
        // A null result means validation failed; errors and a scroll event have already been
        // posted, so nothing is saved.
        val validatedParams = getValidatedParamsOrPostErrors() ?: return

        // Only edits of an existing member can need the extra confirmation; new members are saved
        // directly below.
        if (data.originalMember != null) {
            // Confirm as an additional step only when the email or phone are filled
            val shouldConfirm = !validatedParams.email.isNullOrEmpty() || !validatedParams.phone.isNullOrEmpty()

            // The confirm button saves with the params validated now, so later edits made while
            // the dialog is open are not included. Cancel does nothing and leaves the form as it
            // is.
            if (shouldConfirm) {
                val confirmDialogData = ConfirmDialogEntryDataObject(
                    image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                        CircleModalIconParams(
                            content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                            type = CircleModalIconParams.Type.Warning,
                        )
                    ),
                    header = getString(R.string.family_and_friends_edit_invite_title),
                    paragraph = getString(R.string.family_and_friends_edit_invite_description),
                    firstButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.family_and_friends_edit_invite_confirm),
                        onClick = {
                            requestSaveChangesAndFinish(validatedParams)
                        }
                    ),
                    secondButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.cancel),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                        onClick = {},
                    ),
                )
                navigateTo(confirmDialogData)
                // Returning here keeps the request from being sent twice; the save happens only
                // from the dialog's confirm button.
                return
            }
        }

        // This is reached for new members, and for edits where both email and phone are null or
        // empty.
        requestSaveChangesAndFinish(validatedParams)
    }

    // Inner logic

    private class Data(
        val originalMember: FamilyAndFriendsMember?,
        val localizationHelperResolver: LocalizationHelperResolver,
    ) {
        /**
         * Each params object starts from the original member's value, or null when adding. These
         * same instances are changed by the handlers and posted by updateViews.
         */
        val firstName = InputWithLabelView.Params(originalMember?.firstName)
        val lastName = InputWithLabelView.Params(originalMember?.lastName)
        /**
         * Starts empty; init fills it through setBirthday, which also sets the calendar and the
         * clear button visibility.
         */
        val birthday = InputWithLabelView.Params(null)
        val phone = InputWithLabelView.Params(originalMember?.phone)
        /**
         * Never read from the original member. It is set only by the phone input callback or the
         * prefix picker, and an empty string means none.
         */
        var phoneCountryCode = ""
        val email = InputWithLabelView.Params(originalMember?.email)
        val petType = InputWithLabelView.Params(originalMember?.petType)
        val breed = InputWithLabelView.Params(originalMember?.breed)
        val weight = DecimalInputView.Params(originalMember?.weight)
        val make = InputWithLabelView.Params(originalMember?.manufacturer)
        val model = InputWithLabelView.Params(originalMember?.model)
        /**
         * The year is held as text for the input and parsed back with toIntOrNull on save.
         */
        val year = InputWithLabelView.Params(originalMember?.year?.toString())
        val registrationNumber = InputWithLabelView.Params(originalMember?.registrationNumber)
        val vinNumber = InputWithLabelView.Params(originalMember?.vinNumber)
        val additionalInfo = InputWithLabelView.Params(originalMember?.additionalInfo)

        // Initialized by [relationshipType] setter
        private var relationshipTypeOrNull: FamilyAndFriendsRelationshipType? = null
        /**
         * A nullable backing field is used so the setter can rerun updateFieldsVisibility. The
         * getter throws if it is read before init assigns it.
         */
        var relationshipType: FamilyAndFriendsRelationshipType
            get() = relationshipTypeOrNull ?: throw UninitializedPropertyAccessException("relationshipType")
            set(value) {
                relationshipTypeOrNull = value
                updateFieldsVisibility()
            }

        /**
         * The initializer does not call the setter. Later assignments recompute visibility,
         * because phone and email depend on this flag.
         */
        var sendInviteSwitchChecked: Boolean = false
            set(value) {
                field = value
                updateFieldsVisibility()
            }
        /**
         * Written only by updateFieldsVisibility; updateViews turns it into a null switch state
         * when false.
         */
        var sendInviteSwitchVisibility = false

        var birthdayCalendar: Calendar? = null
            private set
        var addFromContactsBookVisibility = false
        var birthdayClearVisibility = false
            private set

        /**
         * Order matters: setBirthday does not touch visibility. Setting relationshipType last runs
         * updateFieldsVisibility, which reads relationshipType and would throw before it is
         * assigned.
         */
        init {
            setBirthday(originalMember?.getBirthdayAsCalendar())
            // A new member, or a member without a type, defaults to FRIEND.
            relationshipType = originalMember?.relationshipType ?: FamilyAndFriendsRelationshipType.FRIEND
        }

        private fun updateFieldsVisibility() {
            // The configuration depends on both the type and the original member, so the same type
            // can show different fields when adding and when editing.
            val configuration = FamilyAndFriendsRelationshipType.Configuration.create(relationshipType, originalMember)

            // The flag is only computed and posted here; addFromContactBookButtonClicked itself
            // does not check it.
            this.addFromContactsBookVisibility = configuration.addFromContactsBookAvailable

            this.firstName.isVisible = configuration.hasFirstName
            this.lastName.isVisible = configuration.hasLastName
            this.birthday.isVisible = configuration.hasBirthday

            this.sendInviteSwitchVisibility = configuration.contactInformationAvailable
            // Phone and email need both conditions. For example, a type with contact information
            // but the switch off shows the switch while hiding both fields, so validation skips
            // the phone.
            this.phone.isVisible = configuration.contactInformationAvailable && sendInviteSwitchChecked
            this.email.isVisible = configuration.contactInformationAvailable && sendInviteSwitchChecked

            this.petType.isVisible = configuration.hasPetType
            this.breed.isVisible = configuration.hasBreed
            this.weight.isVisible = configuration.hasWeight

            this.make.isVisible = configuration.hasMake
            this.model.isVisible = configuration.hasModel
            this.year.isVisible = configuration.hasYear

            this.registrationNumber.isVisible = configuration.hasRegistrationNumber
            this.vinNumber.isVisible = configuration.hasVinNumber

            this.additionalInfo.isVisible = configuration.hasAdditionalInfo
        }

        /**
         * The only way to change the birthday, so the calendar, the text and the clear button
         * visibility stay in step.
         */
        fun setBirthday(calendar: Calendar?) {
            birthdayCalendar = calendar

            val text = localizationHelperResolver.formatBirthday(calendar)
            birthday.text = text
            // The clear button follows the formatted text rather than the calendar: it shows only
            // when formatBirthday returns non-empty text.
            birthdayClearVisibility = !text.isNullOrEmpty()
        }
    }

    /**
     * Posts the current state of all inputs to the views.
     */
    private fun updateViews() {
        // Every field is reposted on each call. MutableLiveData.postValue keeps only the last
        // value if several posts happen before the main thread handles them, and the same mutable
        // params objects are posted each time.
        addFromContactBookVisibility.postValue(data.addFromContactsBookVisibility)
        val relationText = utilsResolver.textUtilsTranslateEnum(data.relationshipType)
        relationInputButtonText.postValue(relationText)
        firstNameInput.postValue(data.firstName)
        lastNameInput.postValue(data.lastName)
        birthdayTextAndClearVisibility.postValue(data.birthday to data.birthdayClearVisibility)
        // A hidden switch is sent as null, not false, so the view can tell "hidden" apart from
        // "off".
        sendInviteSwitchState.postValue(if (data.sendInviteSwitchVisibility) data.sendInviteSwitchChecked else null)
        phoneNumberInput.postValue(data.phone)
        phoneNumberCountryCode.postValue(data.phoneCountryCode)
        emailInput.postValue(data.email)
        petTypeInput.postValue(data.petType)
        breedInput.postValue(data.breed)
        weightInput.postValue(data.weight)
        makeInput.postValue(data.make)
        modelInput.postValue(data.model)
        yearInput.postValue(data.year)
        registrationNumberInput.postValue(data.registrationNumber)
        vinNumberInput.postValue(data.vinNumber)
        additionalInfoInput.postValue(data.additionalInfo)
    }

    private fun inputChanged(inputParams: InputWithLabelView.Params, text: String) {
        // Only a different text is stored; the field's error is then cleared and all views are
        // reposted. An identical text returns without posting.
        if (inputParams.text != text) {
            inputParams.text = text
            inputParams.errorText = null
            updateViews()
        }
    }

    private fun getValidatedParamsOrPostErrors(): FamilyAndFriendsMemberParams? {
        // Failing inputs are queued in the order they are checked: name, then birthday, then
        // phone.
        val scrollToViewsQueue = mutableListOf<ScrollToView>()
        var isValid = true

        // Check inputs and show errors, if there are any. Fill scrollToViewsQueue with visible inputs with errors.
        if (data.firstName.isVisible && data.firstName.text.isNullOrEmpty()) {
            // First name is required only while visible; last name, email and the other fields are
            // never checked here.
            data.firstName.errorText = resourcesResolver.getString(R.string.field_required)
            scrollToViewsQueue.add(ScrollToView.NAME_INPUT)
            isValid = false
        }

        if (data.birthday.isVisible) {
            // validIfEmpty=false makes an empty birthday a "required" error, but only while the
            // invite switch is on; with it off, validateBirthday returns true.
            if (!validateBirthday(validIfEmpty = false)) {
                scrollToViewsQueue.add(ScrollToView.BIRTHDAY_INPUT)
                isValid = false
            }
        }

        // Phone is visible only with contact information available and the switch on, so the
        // required check applies only in that state.
        if (data.phone.isVisible && data.phone.text.isNullOrEmpty()) {
            data.phone.errorText = resourcesResolver.getString(R.string.field_required)
            scrollToViewsQueue.add(ScrollToView.PHONE_INPUT)
            isValid = false
        }

        // Check visible inputs with errors in a predefined order and scroll to the first one on the list.
        scrollToViewsQueue.firstOrNull()?.let {
            // Only the first failure gets a scroll. For example, an empty name and an empty phone
            // together scroll to NAME_INPUT.
            scrollToViewEvent.postValue(Event(it))
        }

        // there are no validation errors - return the parameters
        if (isValid) {
            // Empty strings become null through takeIf, so an empty field and a hidden field are
            // sent the same way.
            return FamilyAndFriendsMemberParams(
                relationshipType = data.relationshipType,
                firstName = data.firstName.textIfVisible?.takeIf { it.isNotEmpty() },
                lastName = data.lastName.textIfVisible?.takeIf { it.isNotEmpty() },
                birthday = if (data.birthday.isVisible) DateFormatUtils.formatAsString(data.birthdayCalendar, DateFormatUtils.FORMAT_ONLY_DATE) else null,
                email = data.email.textIfVisible?.takeIf { it.isNotEmpty() },
                phone = data.phone.textIfVisible?.takeIf { it.isNotEmpty() },
                petType = data.petType.textIfVisible?.takeIf { it.isNotEmpty() },
                breed = data.breed.textIfVisible?.takeIf { it.isNotEmpty() },
                weight = data.weight.valueIfVisible,
                manufacturer = data.make.textIfVisible?.takeIf { it.isNotEmpty() },
                model = data.model.textIfVisible?.takeIf { it.isNotEmpty() },
                year = data.year.textIfVisible?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
                registrationNumber = data.registrationNumber.textIfVisible?.takeIf { it.isNotEmpty() },
                vinNumber = data.vinNumber.textIfVisible?.takeIf { it.isNotEmpty() },
                additionalInfo = data.additionalInfo.textIfVisible?.takeIf { it.isNotEmpty() },
            )
        }

        // Posts the error texts set above; the caller stops on the null result.
        updateViews()
        return null
    }

    private fun requestSaveChangesAndFinish(params: FamilyAndFriendsMemberParams) {
        // Sends the proceed event (only for a new member) and finishes with an ok result carrying
        // the server response.
        fun finishWithResultLocal(response: FamilyAndFriendsResponse, emailOrPhoneProvided: Boolean) {
            reportOnlyForNewMember(
                FamilyAndFriendsScreenName.ADD_MEMBER, FamilyAndFriendsEventAction.PROCEED_CLICKED
            )
            finishWithResult(ExitDataObject(showMemberInvitedInsteadOfAdded = emailOrPhoneProvided, updatedResponse = response).applyResultOk())
        }

        val originalMember = data.originalMember
        // One endpoint serves both cases: post for a new member, put with the original id for an
        // existing one.
        val requestEndpoint = getRequestEndpoint(FamilyAndFriendsRequest::class.java, RequestType.Quamera(true))
        // new members are posted, existing ones are updated
        val call = if (originalMember == null) {
            requestEndpoint.post(params)
        } else {
            requestEndpoint.put(originalMember.id, params)
        }

        // On success, the invited-instead-of-added flag is true when the sent email or phone is
        // non-empty, using the same rule as the confirm dialog. On error, the generic error
        // display is off. The handler gets the map from server field keys to this form's params
        // objects, plus analytics callbacks for the unable-to-add dialog, and views are reposted
        // only when it reports the error as handled.
        resolve(
            call,
            callback = { finishWithResultLocal(it, !params.email.isNullOrEmpty() || !params.phone.isNullOrEmpty()) },
            errorCallback = { errorResponse ->
                val handled = FamilyAndFriendsUtils.handleMemberPutOrPostException(
                    viewModel = this,
                    resourcesResolver = resourcesResolver,
                    errorResponse = errorResponse,
                    apiKeyToInputMap = mapOf(
                        "first_name" to data.firstName,
                        "last_name" to data.lastName,
                        "email" to data.email,
                        "cell_phone" to data.phone,
                        "birthday" to data.birthday,
                        "pet_type" to data.petType,
                        "breed" to data.breed,
                        "weight" to data.weight,
                        "manufacturer" to data.make,
                        "model" to data.model,
                        "year" to data.year,
                        "registration_number" to data.registrationNumber,
                        "vin_number" to data.vinNumber,
                        "additional_info" to data.additionalInfo,
                    ),
                    memberOccupiedExtraCallback = {
                        analyticsResolver.reportFamilyAndFriendsAction(FamilyAndFriendsScreenName.UNABLE_TO_ADD, FamilyAndFriendsEventAction.VIEW_OPENED)
                    },
                    onConfirmDialogButtonClicked = {
                        analyticsResolver.reportFamilyAndFriendsAction(FamilyAndFriendsScreenName.UNABLE_TO_ADD, FamilyAndFriendsEventAction.PROCEED_CLICKED)
                    },
                    onConfirmDialogDismissed = {
                        analyticsResolver.reportFamilyAndFriendsAction(FamilyAndFriendsScreenName.UNABLE_TO_ADD, FamilyAndFriendsEventAction.CANCEL_CLICKED)
                    }
                )

                if (handled) {
                    // Exception handled
                    updateViews()
                }
            },
            showErrorFromException = false,
        )
    }

    /**
     * The gate for every analytics event in this form except the unable-to-add events and the
     * contact-access report; it also attaches the current type and switch state.
     */
    private fun reportOnlyForNewMember(screenName: FamilyAndFriendsScreenName, eventAction: FamilyAndFriendsEventAction) {
        if (data.originalMember == null) {
            analyticsResolver.reportFamilyAndFriendsAction(
                screenName, eventAction, relationshipType = data.relationshipType, sendInvitationChecked = data.sendInviteSwitchChecked
            )
        }
    }

    // Contacts & contact book access

    /**
     * Picks a contact from the contacts book and fills the inputs with its data.
     */
    private fun onContactsAccessGranted() {
        // Both callback values may be null: allowed is reported only when present, and the form is
        // filled only when a contact is returned.
        utilsResolver.contactUtilsGetContactFromContactsBook { allowed, contact ->
            if (allowed != null) {
                analyticsResolver.reportFFContactAccess(allowed)
            }
            if (contact != null) {
                // fill in basic data from contact / contact book
                data.firstName.text = contact.firstName
                // First and last name take the contact's values directly, while phone and email
                // fall back to empty strings; existing error texts are not cleared.
                data.lastName.text = contact.lastName
                data.phone.text = contact.phone.orEmpty()
                data.email.text = contact.email.orEmpty()

                // make sure relation is "human" (friend is the fallback)
                if (!data.relationshipType.isHuman) {
                    // The setter reruns updateFieldsVisibility, so a pet or other non-human type
                    // switches to FRIEND's fields.
                    data.relationshipType = FamilyAndFriendsRelationshipType.FRIEND
                }

                // turn on the invite switch
                data.sendInviteSwitchChecked = true

                // update birthday label depending on invite switch, check existing value
                refreshBirthdayLabel()
                // The default validIfEmpty=true keeps an empty birthday from showing an error; an
                // existing date is still checked for age.
                validateBirthday()

                updateViews()
            }
        }
    }

    // Handle activity results

    override fun beBackWithData(data: CommonExitDataObject) {
        // Results of any other type are ignored.
        when (data) {
            is PhonePrefixViewModel.ExitDataObject -> handlePhonePrefixResult(data)
            is SelectorViewModel.ExitDataObject -> handleRelationSelectorResult(data)
        }
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        when (requestCode) {
            // Only the birthday request code is handled; any other legacy result is ignored.
            NavigationUtilsOld.Birthday.REQUEST -> handleBirthdayResult(resultCode, result, legacyResultResolver)
        }
    }

    private fun handleRelationSelectorResult(exitDataObject: SelectorViewModel.ExitDataObject) {
        if(exitDataObject.isResultOk()) {
            // The index is checked against the same entries list that built the selector; a null
            // or out-of-range index leaves the type unchanged.
            exitDataObject.selectedValueIndex?.let { selectedValueIndex ->
                val allRelatons = FamilyAndFriendsRelationshipType.entries
                if (selectedValueIndex >= 0 && selectedValueIndex < allRelatons.size) {
                    data.relationshipType = allRelatons[selectedValueIndex]
                    updateViews()
                }
            }
        }
    }

    private fun handleBirthdayResult(resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        if (resultCode == Activity.RESULT_OK) {
            // A missing or non-Calendar result becomes null, which clears the birthday just like
            // the clear button.
            data.setBirthday(legacyResultResolver.getSerializable(result, "birthday") as? Calendar)
            validateBirthday()
            updateViews()
        }
    }

    private fun handlePhonePrefixResult(data: PhonePrefixViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            // A null country code is stored as an empty string.
            this.data.phoneCountryCode = data.countryCode ?: ""
            updateViews()
        }
    }

    /** Update birthday label based on invite switch state */
    private fun refreshBirthdayLabel() {
        // With the switch off the birthday is never in error, so any error is dropped here along
        // with the label change.
        if (!data.sendInviteSwitchChecked) {
            data.birthday.errorText = null
            data.birthday.label = getString(R.string.family_and_friends_edit_birthday)
        } else {
            data.birthday.label = getString(R.string.birthday)
        }
    }

    private fun validateBirthday(validIfEmpty: Boolean = true): Boolean {
        if (data.sendInviteSwitchChecked) {
            // check [validIfEmpty] only when the birthday is not filled
            // (when "send invite" switch is off, birthday never has an error)
            val birthdayCalendar = data.birthdayCalendar
            // For example: switch on with no date gives no error while editing, but "required" on
            // save. A date that fails DateUtils.isUserAgeValid gives the age error in both cases.
            val errorText = when {
                birthdayCalendar != null -> {
                    // check age
                    if (DateUtils.isUserAgeValid(birthdayCalendar)) null
                    else getString(R.string.family_and_friends_birthday_error)
                }
                validIfEmpty -> null
                else -> getString(R.string.field_required)
            }
            data.birthday.errorText = errorText
            // The result reflects the error text just stored, so both validation callers see the
            // same outcome as the view.
            return data.birthday.errorText == null
        } else {
            return true
        }
    }

    // ExitDataObject

    class ExitDataObject(
        val showMemberInvitedInsteadOfAdded: Boolean? = null,
        val updatedResponse: FamilyAndFriendsResponse? = null,
    ) : BaseExitDataObject()

    // EntryDataObject

    class EntryDataObject(val member: FamilyAndFriendsMember? = null) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_MEMBER_EDIT)

    // Helper types

    enum class ScrollToView {
        /**
         * The order of these constants plays no part in validation order. EMAIL_INPUT is used only
         * by the invite switch scroll, never by validation.
         */
        NAME_INPUT, BIRTHDAY_INPUT, PHONE_INPUT, EMAIL_INPUT
    }
}
