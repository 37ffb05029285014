/*
 * Collects a drawn signature and returns it to the caller as bytes. The view reports whether
 * anything is drawn, which toggles saveButtonEnabled. On save, the bitmap is converted in a
 * coroutine and the screen finishes with the bytes and an ok result. Back finishes without bytes
 * and without the ok flag.
 */
package net.quamera.customer.mvvm.customforms

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class CustomFormSigningViewModel(data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<CustomFormSigningViewModel.EntryDataObject>(resolvers = resolvers) {

    /**
     * Starts false, so save stays disabled until the view first reports a drawing.
     */
    val saveButtonEnabled = MutableStateFlow(false)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onHasDrawingChange(hasDrawing: Boolean) {
        saveButtonEnabled.update { hasDrawing }
    }

    fun onSaveClick(bitmap: Bitmap) {
        // Tied to viewModelScope, so if the view model is cleared before the conversion ends, no
        // result is delivered.
        viewModelScope.launch {
            val bytes = utilsResolver.bitmapToByteArrayAndRecycle(bitmap)
            finishWithResult(ExitDataObject(signatureBytes = bytes).applyResultOk())
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORM_SIGNING)

    /**
     * Null on the back path, where the result is also not marked ok.
     */
    class ExitDataObject(val signatureBytes: ByteArray? = null) : BaseExitDataObject()
}
