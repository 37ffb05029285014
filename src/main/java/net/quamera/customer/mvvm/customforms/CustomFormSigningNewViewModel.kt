/*
 * Backs a drawing screen whose save button tracks whether anything is drawn. Saving turns the
 * drawn bitmap into bytes inside viewModelScope and finishes with an OK result carrying them,
 * while back finishes with no bytes and no OK mark.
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

class CustomFormSigningNewViewModel(
    data: EntryDataObject,
    resolvers: Resolvers) : BaseViewModel<CustomFormSigningNewViewModel.EntryDataObject>(resolvers) {

    /**
     * Starts false, so saving stays disabled until the view reports a drawing.
     */
    val saveButtonEnabled = MutableStateFlow(false)

    /**
     * Leaves signatureBytes null and skips applyResultOk, so the caller receives no signature.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onHasDrawingChange(hasDrawing: Boolean) {
        saveButtonEnabled.update { hasDrawing }
    }

    fun onSaveClick(bitmap: Bitmap) {
        viewModelScope.launch {
            // Per the resolver method's name the bitmap is recycled here, so the caller should not
            // draw it again afterwards.
            val bytes = utilsResolver.bitmapToByteArrayAndRecycle(bitmap)
            finishWithResult(ExitDataObject(bytes).applyResultOk())
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORM_SIGNING_NEW)
    class ExitDataObject(val signatureBytes: ByteArray? = null) : BaseExitDataObject()
}
