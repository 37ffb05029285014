/*
 * Connects the controller activity to a view model. The entry data received in onCreateWithData is
 * kept just long enough to build the view model lazily. After that, result, back and resume events
 * are forwarded to the view model.
 */
package net.quamera.customer.payments.base.activity

import android.content.Intent
import android.os.Bundle

import net.quamera.customer.payments.base.viewmodel.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> : BaseControllerActivity<CommonEntryDataObject>(), ViewModelContainer<T> {

    /**
     * Holds the entry data only until the view model is created; the lazy block below then clears
     * it.
     */
    private var entryDataObject: CommonEntryDataObject? = null

    override val viewModel: T by lazy {
        createViewModel(entryDataObject).apply { this@BaseViewModelActivity.entryDataObject = null }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        clearTransitionViews()
        viewModel.beBackWithData(data)
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.callLegacyBeBackWithData(requestCode, resultCode, data)
    }

    final override fun onCreateWithData(data: CommonEntryDataObject, savedInstanceState: Bundle?) {
        // This must be stored before setContentView and the start call, because either of them may
        // touch viewModel first, and building it reads this field.
        this.entryDataObject = data
        setContentView()
        confViewsObserveViewModelAndStart(data)
    }

    override fun backPressed() {
        viewModel.backPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        viewModel.beBackToActivity()
    }

    protected abstract fun setContentView()

    override val lifecycleOwner = this

    override val containerActivity = this
}
