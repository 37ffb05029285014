/*
 * Base activity that builds its view model lazily from the entry data. It forwards returned
 * results, legacy activity results, back presses and resumes to that view model, and serves as its
 * own lifecycle owner and container.
 */
package net.quamera.customer.payments.android.activities

import android.content.Intent
import android.os.Bundle
import net.quamera.customer.payments.android.ViewModelContainer
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> :
    BaseControllerActivity<CommonEntryDataObject>(), ViewModelContainer<T> {

    /**
     * Set in onCreateWithData and cleared once the view model is built, so an earlier viewModel
     * access would pass null to createViewModel.
     */
    private var entryDataObject: CommonEntryDataObject? = null

    // Created on first access from the entry data received in onCreateWithData, which is then released
    override val viewModel: T by lazy {
        val viewModel = createViewModel(entryDataObject)
        entryDataObject = null
        viewModel
    }

    override val lifecycleOwner: BaseViewModelActivity<T>
        get() = this

    override val containerActivity: BaseViewModelActivity<T>
        get() = this

    override fun beBackWithData(data: CommonExitDataObject) {
        // Transition views are cleared before the view model handles the returned data.
        clearTransitionViews()
        viewModel.beBackWithData(data = data)
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.callLegacyBeBackWithData(requestCode = requestCode, resultCode = resultCode, result = data)
    }

    override fun backPressed() {
        viewModel.backPressed()
    }

    override fun onResume() {
        super.onResume()
        viewModel.beBackToActivity()
    }

    final override fun onCreateWithData(data: CommonEntryDataObject, savedInstanceState: Bundle?) {
        // Stored before the next two calls because they may touch viewModel and so trigger its
        // creation from this data.
        entryDataObject = data
        setContentView()
        confViewsObserveViewModelAndStart(data = data)
    }

    protected abstract fun setContentView()
}
