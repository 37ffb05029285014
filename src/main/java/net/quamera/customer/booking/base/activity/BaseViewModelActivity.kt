/*
 * Links an activity to a view model built from its entry object. onCreateWithData caches the
 * entry, then calls setContentView and then confViewsObserveViewModelAndStart. The lazy viewModel
 * is created from that cache on first access, after which the cache is cleared. Results, back
 * presses and every onResume are forwarded to the view model.
 */
package net.quamera.customer.booking.base.activity

import android.content.Intent
import android.os.Bundle
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> : BaseControllerActivity<CommonEntryDataObject>(), ViewModelContainer<T> {

    private var entryDataObject: CommonEntryDataObject? = null

    // Created on first access from the cached entry object, which is released afterwards
    override val viewModel: T by lazy {
        val viewModel = createViewModel(entryDataObject)
        // Because of this, the first read must come after onCreateWithData; reading earlier passes
        // null to createViewModel.
        entryDataObject = null
        viewModel
    }

    override val lifecycleOwner: BaseViewModelActivity<T> = this

    override val containerActivity: BaseViewModelActivity<T> = this

    protected abstract fun setContentView()

    override fun beBackWithData(data: CommonExitDataObject) {
        clearTransitionViews()
        viewModel.beBackWithData(data)
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.callLegacyBeBackWithData(requestCode, resultCode, data)
    }

    public override fun backPressed() {
        viewModel.backPressed()
    }

    final override fun onCreateWithData(data: CommonEntryDataObject, savedInstanceState: Bundle?) {
        // Caching entryDataObject until the viewModel is lazily created from it
        entryDataObject = data

        setContentView()
        confViewsObserveViewModelAndStart(data)
    }

    /**
     * This also runs on the first resume after creation, not only on returns from other screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.beBackToActivity()
    }
}
