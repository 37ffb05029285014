/*
 * Shows a titled list of staffers or customers and returns the tapped position. The result also
 * says which of the two was being picked, so the caller can tell which selection it answers.
 * Pressing back returns an exit object with both fields null.
 */
package net.quamera.customer.mvvm.booking

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.booking.StafferAndCustomerItemView

class StafferAndCustomerSelectViewModel : BaseViewModel<StafferAndCustomerSelectViewModel.EntryDataObject>() {

    enum class CurrentlySelecting {
        STAFFER, CUSTOMER
    }

    class EntryDataObject @JvmOverloads constructor(
        val title: String,
        val extraText: String? = null,
        val items: List<StafferAndCustomerItemView.Params>,
        val currentlySelecting: CurrentlySelecting,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STAFFER_AND_CUSTOMER_SELECT)

    class ExitDataObject(
        val selectedPosition: Int? = null,
        val currentlySelecting: CurrentlySelecting? = null,
    ) : BaseExitDataObject()

    /**
     * Set only in start, so calling itemClicked before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentlySelecting: CurrentlySelecting

    val title = MutableLiveData<String>()
    val extraText = MutableLiveData<String>()
    val items = MutableLiveData<List<StafferAndCustomerItemView.Params>>()

    override fun start(data: EntryDataObject) {
        currentlySelecting = data.currentlySelecting
        // postValue delivers on the main thread later, so observers may first see the old values.
        title.postValue(data.title)
        extraText.postValue(data.extraText)
        items.postValue(data.items)
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The position is passed back unchecked, so the caller indexes its own list with it.
     */
    fun itemClicked(position: Int) {
        finishWithResult(
            ExitDataObject(position, currentlySelecting).applyResultOk()
        )
    }

}
