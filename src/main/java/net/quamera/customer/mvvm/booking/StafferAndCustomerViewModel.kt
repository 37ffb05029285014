/*
 * Backs a booking screen that shows one chosen staff member and one chosen customer, and lets the
 * user change either one on a separate selection screen. start builds two Data holders from the
 * entry object, each pairing raw items with their row Params, picks the first selection in each
 * and posts the chosen rows to the LiveData fields. The click handlers open
 * StafferAndCustomerSelectViewModel with a full Params list, and its result comes back through
 * beBackWithData, which moves the selection, swaps the row icons and reposts the row. The continue
 * button finishes with the chosen staffer and customer id, and the back button finishes with an
 * empty result.
 */
package net.quamera.customer.mvvm.booking

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.data.ResourceWithOrder
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.business.resource.ResourcesAvailabilityMapping
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.StafferUtils
import net.quamera.customer.views.booking.StafferAndCustomerItemView
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StafferAndCustomerViewModel : BaseViewModel<StafferAndCustomerViewModel.EntryDataObject>() {

    /**
     * Items and Params are kept at the same index, so a position picked on the selection screen
     * maps straight back to a Resource or member.
     */
    private val staffersData: Data<Resource> = Data()
    /**
     * Index 0 holds null for the logged-in user, so null here means the logged-in user, not a
     * missing selection.
     */
    private val customersData: Data<FamilyAndFriendsMember?> = Data()

    val selectedStafferItem: MutableLiveData<StafferAndCustomerItemView.Params> = MutableLiveData()
    val selectedCustomerItem: MutableLiveData<StafferAndCustomerItemView.Params> =
        MutableLiveData()

    val extraCustomerText: MutableLiveData<String?> = MutableLiveData()

    private var isVersumPartner = false

    /**
     * Only results from the selection screen are handled; any other exit data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is StafferAndCustomerSelectViewModel.ExitDataObject) {
            handleStafferAndCustomerSelect(data)
        }
    }

    override fun backPressed() {
        // The result is not marked with applyResultOk and both fields stay null, unlike the
        // continue path.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        isVersumPartner = data.isVersumPartner
        // postValue delivers on the main thread later, so observers do not see the text
        // synchronously.
        extraCustomerText.postValue(if (isVersumPartner) resourcesResolver.getString(R.string.family_and_friends_not_compatible) else null)
        val staffersEntryData = data.staffersEntryData
        val customersEntryData = data.customersEntryData

        // Prepare Staffer Data
        var selectedStafferPosition = 0
        staffersEntryData.sortedStaffers.forEachIndexed { index, item ->
            val resource = item.resource
            // The loop keeps going after a match, so the last matching index wins; if nothing
            // matches, position 0 is used.
            if (StafferUtils.isSelected(
                    resource = resource,
                    sortedStaffers = staffersEntryData.sortedStaffers,
                    selectedStaffer = staffersEntryData.selectedStaffer,
                )
            ) {
                selectedStafferPosition = index
            }

            staffersData.add(
                item = resource,
                params = StafferAndCustomerItemView.Params.createFromResource(
                    resource = resource,
                    sortedStaffers = staffersEntryData.sortedStaffers,
                    resourcesAvailabilityMapping = staffersEntryData.resourcesAvailabilityMapping,
                    selectedStaffer = staffersEntryData.selectedStaffer,
                ),
            )
        }
        staffersData.selectedPosition = selectedStafferPosition
        // Must run after selectedPosition is set; the row shown is whatever Params sits at that
        // index.
        postStafferItem(staffersData.paramsList[selectedStafferPosition])
        // Prepare Customer Data
        val customersParams = StafferAndCustomerItemView.Params.createFromMembersList(
            members = customersEntryData.familyAndFriendsMembers ?: emptyList(),
            selectedMember = customersEntryData.selectedCustomer,
            loggedUser = cacheResolver.loggedInAccount,
            resourcesResolver = resourcesResolver,
        )
        // The first entry (null) stands for the logged-in user
        val familyAndFriendsMemberWithNull: MutableList<FamilyAndFriendsMember?> = mutableListOf()
        familyAndFriendsMemberWithNull.add(null)
        familyAndFriendsMemberWithNull.addAll(customersEntryData.familyAndFriendsMembers ?: emptyList())

        // zip stops at the shorter list, so if createFromMembersList returns fewer Params than
        // members plus the null entry, the trailing members are dropped.
        familyAndFriendsMemberWithNull.zip(customersParams).forEach { pair ->
            customersData.add(
                item = pair.first,
                params = pair.second,
            )
        }

        // Finds the entry whose id equals the appointment member's memberId. Example: members with
        // ids 5 and 9 give [null, 5, 9], so memberId 9 selects index 2. With no selected customer,
        // the logged-in user at 0 is used.
        customersData.selectedPosition = customersEntryData.selectedCustomer?.let { selectedCustomer ->
            var index = 0
            familyAndFriendsMemberWithNull.forEach { member ->
                if (member?.id == selectedCustomer.memberId) {
                    return@let index
                }
                index += 1
            }

            return@let  INDEX_ENTRY_CUSTOMER_NOT_FOUND_IN_AVAILABLE_CUSTOMERS_LIST

        } ?: 0

        // A memberId that is not in the list falls back to the logged-in user instead of keeping
        // the sentinel.
        if (customersData.selectedPosition == INDEX_ENTRY_CUSTOMER_NOT_FOUND_IN_AVAILABLE_CUSTOMERS_LIST) {
            customersData.selectedPosition = 0
        }

        postCustomerItem(customersData.paramsList[customersData.selectedPosition])
    }

    fun stafferClicked() {
        // With two or fewer staffers the tap does nothing.
        if (isChangingStafferAvailable()) {
            navigateTo(
                StafferAndCustomerSelectViewModel.EntryDataObject(
                    title = resourcesResolver.getString(R.string.staff_members_longer),
                    items = staffersData.paramsList,
                    currentlySelecting = StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER
                )
            )
        }
    }

    fun customerClicked() {
        // The list always holds at least the null entry when createFromMembersList yields a Params
        // for it, so this check only blocks when zip produced nothing.
        if (customersData.size() > 0) {
            navigateTo(
                StafferAndCustomerSelectViewModel.EntryDataObject(
                    title = resourcesResolver.getString(R.string.client),
                    extraText = resourcesResolver.getString(R.string.staffer_and_customer_extra_description),
                    items = customersData.paramsList,
                    currentlySelecting = StafferAndCustomerSelectViewModel.CurrentlySelecting.CUSTOMER,
                )
            )
        }
    }

    fun continueButtonClicked() {
        val selectedStaffer = staffersData.currentlySelectedData
        val selectedCustomer = customersData.currentlySelectedData

        // No result is sent while the staffer position has no item, for example when the staffer
        // list is empty.
        if (selectedStaffer != null) {
            finishWithResult(
                ExitDataObject(
                    selectedStaffer = if (isChangingStafferAvailable()) {
                        selectedStaffer
                    } else {
                        null
                    },
                    selectedCustomerId = selectedCustomer?.id,
                ).applyResultOk()
            )
        }
    }

    /**
     * The header row never shows the selection tick, and it gets a Change button only when more
     * than two staffers exist.
     */
    private fun postStafferItem(selectedItem: StafferAndCustomerItemView.Params) {
        selectedStafferItem.postValue(
            selectedItem.copy(
                markPhotoAsSelected = false,
                rightViewType = if (isChangingStafferAvailable()) {
                    StafferAndCustomerItemView.RightViewType.ChangeButton.create(
                        enabled = true,
                        resourcesResolver = resourcesResolver
                    )
                } else {
                    null
                },
            ),
        )
    }

    /**
     * The customer row always gets a Change button; when isVersumPartner is true, the button is
     * disabled and the row is not clickable.
     */
    private fun postCustomerItem(selectedItem: StafferAndCustomerItemView.Params) {
        selectedCustomerItem.postValue(
            selectedItem.copy(
                markPhotoAsSelected = false,
                rightViewType = StafferAndCustomerItemView.RightViewType.ChangeButton.create(
                    enabled = !isVersumPartner,
                    resourcesResolver = resourcesResolver
                ),
                clickable = !isVersumPartner
            ),
        )
    }

    /**
     * Example: three staffers allow changing, two do not.
     */
    private fun isChangingStafferAvailable() = staffersData.size() > 2

    private fun handleStafferAndCustomerSelect(exitDataObject: StafferAndCustomerSelectViewModel.ExitDataObject) {
        val newPosition = exitDataObject.selectedPosition

        // A cancelled or empty selection leaves both lists and posted rows untouched.
        if (exitDataObject.isResultOk() == false || newPosition == null) {
            return
        }

        // Bound function references let one block update whichever list was being edited.
        val pair = when (exitDataObject.currentlySelecting) {
            StafferAndCustomerSelectViewModel.CurrentlySelecting.STAFFER -> {
                Pair(staffersData, ::postStafferItem)
            }
            StafferAndCustomerSelectViewModel.CurrentlySelecting.CUSTOMER -> {
                Pair(customersData, ::postCustomerItem)
            }
            null -> {
                null
            }
        }

        if (pair != null) {
            val (data, postFunction) = pair

            // Deselect old one
            data.paramsList[data.selectedPosition] = data.paramsList[data.selectedPosition].copy(
                markPhotoAsSelected = false,
                rightViewType = StafferAndCustomerItemView.RightViewType.Icon(R.drawable.arrow_right_gray),
            )

            // From here on, currentlySelectedData returns the newly picked item.
            data.selectedPosition = newPosition

            // Select new one
            val params = data.paramsList[newPosition]
            // params is read before the tick is applied, so the posted item carries the old flags.
            // Both post functions reset markPhotoAsSelected anyway.
            data.paramsList[newPosition] = params.copy(
                markPhotoAsSelected = true,
                rightViewType = StafferAndCustomerItemView.RightViewType.Icon(R.drawable.tick),
            )

            // Post data
            postFunction(params)
        }
    }

    data class StaffersEntryData(
        val sortedStaffers: List<ResourceWithOrder>,
        val resourcesAvailabilityMapping: ResourcesAvailabilityMapping?,
        val selectedStaffer: Resource?,
    ) : Serializable

    data class CustomersEntryData(
        val familyAndFriendsMembers: List<FamilyAndFriendsMember>?,
        val selectedCustomer: FamilyAndFriendsAppointmentMember?,
    ) : Serializable

    /**
     * isVersumPartner disables customer changing and sets the extra customer text.
     */
    class EntryDataObject(
        val staffersEntryData: StaffersEntryData,
        val customersEntryData: CustomersEntryData,
        val isVersumPartner: Boolean
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STAFFER_AND_CUSTOMER,
    )

    /**
     * selectedCustomerId null stands for the logged-in user, and selectedStaffer null also comes
     * back when changing staffers is not offered.
     */
    class ExitDataObject(
        val selectedStaffer: Resource? = null,
        val selectedCustomerId: Int? = null,
    ) : BaseExitDataObject()

    /**
     * The two lists stay the same length only because add is the only place they grow; the select
     * handler replaces Params in place, not by adding.
     */
    private class Data<T> {

        /**
         * No bounds are enforced; the value is trusted as given by start and the selection result.
         */
        var selectedPosition: Int = 0
        val dataList: MutableList<T> = mutableListOf()
        val paramsList: MutableList<StafferAndCustomerItemView.Params> = mutableListOf()

        fun add(item: T, params: StafferAndCustomerItemView.Params) {
            dataList.add(item)
            paramsList.add(params)
        }

        fun size() = dataList.size

        /**
         * getOrNull returns null instead of throwing when selectedPosition is outside dataList.
         */
        val currentlySelectedData: T?
            get() = dataList.getOrNull(index = selectedPosition)
    }

    companion object {
        /**
         * Used only inside start as a not-found marker, and it is replaced by 0 before it is used
         * as an index.
         */
        private const val INDEX_ENTRY_CUSTOMER_NOT_FOUND_IN_AVAILABLE_CUSTOMERS_LIST = -1
    }
}
