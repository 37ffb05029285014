/*
 * Backs an account-details edit screen: it holds the editable name, birthday and gender, and shows
 * email, phone and the count of favourite categories. Five sources feed one `UiState` flow: four
 * `MutableStateFlow`s and a `snapshotFlow` over the Compose name state. Sub-screens for email,
 * phone, favourite categories and birthday report back through `beBackWithData`, which writes into
 * those sources. Saving checks the age, sends the edited customer, stores the returned account and
 * token, then finishes with an OK result. Pressing back instead reports whether email or phone
 * changed.
 */
package net.quamera.customer.mvvm.settings.account.details

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogEntryDataObject
import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogExitDataObject
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountDeletionResponse
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.mvvm.settings.AccountDeletionViewModel
import net.quamera.customer.mvvm.settings.ActiveAccountDeletionViewModel
import net.quamera.customer.mvvm.settings.ChangeEmailViewModel
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.utils.SelectedForYouUtils
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

class AccountDetailsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<AccountDetailsViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(val customer: Customer) : CommonEntryDataObject()
    class ExitDataObject : net.quamera.common.base.navigation.BaseExitDataObject()

    /**
     * Set only when the email or phone screen returns OK, because those screens commit their
     * changes on their own; back press reports it as the exit result.
     */
    private var accountChanged = false

    /**
     * The order here defines the index stored in `selectedGenderIndex` and must match
     * `genderLabels`, which is built from this list.
     */
    private val genderList = listOf(
        Gender.FEMALE,
        Gender.MALE,
        Gender.REFUSED
    )
    /**
     * Built by mapping `genderList`, so label positions always line up with gender positions.
     */
    private val genderLabels = genderList.map { gender ->
        when (gender) {
            Gender.FEMALE -> textResource(R.string.woman)
            Gender.MALE -> textResource(R.string.man)
            Gender.REFUSED -> textResource(R.string.for_everyone)
        }
    }

    private val customer = MutableStateFlow(data.customer)
    /**
     * Kept as Compose state rather than a flow, so `UiState` can hand this `State` object straight
     * to the text field. Only whether it is empty feeds `state`, which avoids rebuilding `UiState`
     * on every keystroke.
     */
    private val nameState = mutableStateOf(data.customer.getName().orEmpty())
    private val birthdayState = MutableStateFlow(
        BirthdayState(
            birthday = data.customer.birthdayAsDate?.let {
                // The stored date is wrapped in a calendar from the localization helper; a
                // customer without a birthday starts with `null`.
                localizationHelperResolver.getCalendarInstance().apply { time = it }
            }
        )
    )
    /**
     * Stays `null` until the favourite-categories lookup in `init` or the categories screen
     * supplies a number.
     */
    private val favouriteCategoriesAmount = MutableStateFlow<Int?>(null)
    /**
     * Is -1 when the customer has no gender; `indexOf` also yields -1 for a gender not in
     * `genderList`.
     */
    private val selectedGenderIndex = MutableStateFlow(
        data.customer.gender?.let { genderList.indexOf(it) } ?: -1
    )

    /**
     * Until the first combined emission, consumers see `UiState` defaults, including `saveEnabled
     * = true`.
     */
    val state: StateFlow<UiState> = combineAsStateInViewModelScope(
        customer,
        // saving is possible only while the name is not empty
        snapshotFlow { nameState.value.count() > 0 }.distinctUntilChanged(),
        birthdayState,
        favouriteCategoriesAmount,
        selectedGenderIndex,
        initialValue = AccountDetailsViewModel.UiState(nameState)
    ) { customer, saveEnabled, birthdayState, favouriteCategoriesAmount, selectedGenderIndex ->
        UiState(
            nameState = nameState,
            birthday = localizationHelperResolver.formatBirthday(birthdayState.birthday),
            birthdayError = birthdayState.error,
            email = customer.email?.takeIf { !customer.isPrivateEmail },
            emailInputButtonText = textResource(
                if (customer.isPrivateEmail) {
                    R.string.add
                } else {
                    R.string.edit
                }
            ),
            phone = customer.cellPhone.orEmpty(),
            genderLabels = genderLabels,
            selectedGenderIndex = selectedGenderIndex,
            favouriteCategoriesAmount = favouriteCategoriesAmount,
            saveEnabled = saveEnabled,
        )
    }

    init {
        // The callback receives a set of ids; only its size is kept, or `null` when the set is
        // `null`.
        SelectedForYouUtils.getFavouriteCategories(
            viewModel = this,
            cacheResolver = cacheResolver,
            callback = { ids: Set<Int>? ->
                favouriteCategoriesAmount.value = ids?.size
            }
        )
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ChangeEmailViewModel.ExitDataObject,
            is ChangePhoneNumberViewModel.ExitDataObject -> {
                // Both exit types share one branch, so a cast is needed to reach `isResultOk`. The
                // fresh customer is read back from the cached logged-in account.
                if ((data as BaseExitDataObject).isResultOk()) {
                    cacheResolver.loggedInAccount?.let { customer.value = it }
                    accountChanged = true
                }
            }
            is FavouriteCategoriesViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    favouriteCategoriesAmount.value = data.favouriteCategoriesAmount
                }
            }
            is BirthdayDialogExitDataObject -> {
                // Any birthday dialog result is applied without a result check, and a picked date
                // clears an earlier age error.
                birthdayState.update { it.copy(birthday = data.birthday, error = null) }
            }
            else -> super.beBackWithData(data)
        }
    }

    override fun backPressed() {
        // The result is OK only if email or phone was changed while this screen was open.
        finishWithResult(ExitDataObject().applyResult(accountChanged))
    }

    fun onNameChanged(value: String) {
        nameState.value = value
    }

    fun onBirthdayClicked() {
        navigateTo(
            BirthdayDialogEntryDataObject(
                birthday = birthdayState.value.birthday,
                validateAge = false,
            )
        )
    }

    fun onBirthdayClearClicked() {
        // Resets both the date and any error, so the age error disappears with the date.
        birthdayState.value = BirthdayState()
    }

    fun onEmailClicked() {
        navigateTo(ChangeEmailViewModel.EntryDataObject())
    }

    fun onPhoneClicked() {
        navigateTo(
            ChangePhoneNumberViewModel.EntryDataObject(
                operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(forProcess = false),
                customer = customer.value,
                backPolicy = ChangePhoneNumberViewModel.BackPolicy.ENABLED,
            )
        )
    }

    fun onGenderClicked(index: Int) {
        // The index is not range-checked here; `prepareCustomerForUpdate` uses `getOrNull`, so an
        // out-of-range index keeps the customer's current gender.
        selectedGenderIndex.value = index
    }

    fun onFavouriteCategoriesClicked() {
        navigateTo(
            FavouriteCategoriesViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.Profile,
                editMode = true
            )
        )
    }

    fun onDeleteAccountClicked() {
        // The deletion status is fetched first; the response decides which screen opens.
        resolve(getRequestEndpoint(AccountRequest::class.java).getAccountDeletion(), { response ->
            navigateTo(prepareAccountDeletionEntryData(response))
        })
    }

    fun onSaveClicked() {
        // On failure nothing is sent and the error resource is stored; the form stays open for
        // correction.
        if (DateUtils.isUserAgeValid(birthdayState.value.birthday)) {
            requestCustomerUpdate()
        } else {
            birthdayState.update { it.copy(error = R.string.user_birthday_error) }
        }
    }

    private fun prepareAccountDeletionEntryData(
        response: AccountDeletionResponse,
    ): CommonEntryDataObject = when {
        response.isBusinessOwner -> {
            ConfirmDialogEntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_warning_large
                    ),
                    type = CircleModalIconParams.Type.Warning
                ),
                header = getString(R.string.account_deletion_business_modal_title),
                paragraph = getString(R.string.account_deletion_business_modal_description),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.got_it),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        }
        response.accountDeletionRequested -> {
            ActiveAccountDeletionViewModel.EntryDataObject(
                dateOfRequest = response.accountDeletionRequestedDatetimeAsDate
            )
        }
        else -> {
            AccountDeletionViewModel.EntryDataObject(
                warnings = response.deleteWarning?.warnings,
                pollName = response.pollName
            )
        }
    }

    /**
     * Runs in `viewModelScope`; only the success path is handled here. On success, the returned
     * customer replaces the local one and becomes the cached logged-in account, then the screen
     * closes with an OK result.
     */
    private fun requestCustomerUpdate() = viewModelScope.launch {
        resolve(
            getRequestEndpoint(AccountRequest::class.java, RequestType.Quamera(true))
                .putUpdateAccount(prepareCustomerForUpdate())
        ).onSuccess { response ->
            response.customer?.let { account ->
                customer.value = account
                AccountUtils.setLoggedInAccount(
                    customer = account,
                    cacheResolver = cacheResolver,
                    analyticsResolver = analyticsResolver,
                    externalToolsResolver = externalToolsResolver
                )
            }
            // The access token is replaced only when the response carries a non-empty one, so an
            // empty token never overwrites the cached value.
            StringUtils.letNotEmpty(response.accessToken) { cacheResolver.accessToken = it }
            showSuccessToast(R.string.saved)
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * Starts from the current customer, which the email and phone screens may have refreshed, and
     * replaces only name, birthday and gender. A cleared birthday is sent as `null`, and a set one
     * as a date-only string.
     */
    private fun prepareCustomerForUpdate() = customer.value.copy(
        firstName = getFirstName(),
        lastName = getLastName(),
        birthday = birthdayState.value.birthday?.let { date ->
            DateFormatUtils.formatAsString(date, DateFormatUtils.FORMAT_ONLY_DATE)
        },
        gender = genderList.getOrNull(selectedGenderIndex.value) ?: customer.value.gender,
    )

    private fun getFirstName(): String {
        // Splits on the first space. "Anna Maria Smith" gives "Anna"; with no space, the whole
        // name is returned.
        return nameState.value.substringBefore(" ")
    }

    private fun getLastName(): String {
        // Everything after the first space: "Anna Maria Smith" gives "Maria Smith", and "Anna"
        // gives "". A leading space gives first name "" and last name "Anna".
        return nameState.value.substringAfter(" ", "")
    }

    /**
     * Pairs the chosen date with an optional string resource id for the age error shown under the
     * field.
     */
    private data class BirthdayState(
        val birthday: Calendar? = null,
        val error: Int? = null
    )

    data class UiState(
        val nameState: State<String>,
        val birthday: String = "",
        val birthdayError: Int? = null,
        val email: String? = null,
        val emailInputButtonText: TextResource = textResource(R.string.edit),
        val phone: String = "",
        val genderLabels: List<TextResource> = emptyList(),
        val selectedGenderIndex: Int = -1,
        val favouriteCategoriesAmount: Int? = null,
        val saveEnabled: Boolean = true,
    ) {

        /**
         * Reads the live `State` on each access, so it can be newer than the rest of this
         * `UiState` snapshot.
         */
        val name: String
            get() = nameState.value
    }
}
