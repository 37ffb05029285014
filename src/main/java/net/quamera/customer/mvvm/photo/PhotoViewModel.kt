/*
 * Backs a photo screen: start copies the entry object's URL and text into two LiveData fields, and
 * a back press finishes with an empty exit object. Because postValue is used, start may run off
 * the main thread, and observers receive the values once they are delivered.
 */
package net.quamera.customer.mvvm.photo

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class PhotoViewModel : BaseViewModel<PhotoViewModel.EntryDataObject>() {

    val photoUrl = MutableLiveData<String>()
    val durationAndDescription = MutableLiveData<String>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        photoUrl.postValue(data.photoUrl)
        // A null description becomes an empty string, so observers never receive null.
        durationAndDescription.postValue(data.durationAndDescription ?: "")
    }

    class EntryDataObject(val photoUrl: String, val durationAndDescription: String?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.PHOTO)

    class ExitDataObject : BaseExitDataObject()
}
