/*
 * Hosts a view model in an activity. The entry data passed to onCreateWithData is stored so that
 * the lazily built view model can receive it, and then the layout is set and the views are wired
 * to the view model. After that, the activity forwards back presses, returned results and every
 * resume to that view model, and hands its resolvers to any view processor passed to
 * bindViewProcessor.
 */
package net.quamera.customer.activities.base

import android.content.Intent
import android.os.Bundle
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.BaseViewProcessor
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> :
    BaseControllerActivity<CommonEntryDataObject>(), ViewModelContainer<T> {

    /**
     * Set in onCreateWithData and cleared once createViewModel has consumed it; if viewModel is
     * read before that assignment, createViewModel receives null.
     */
    private var entryDataObject: CommonEntryDataObject? = null

    // Entry data is only kept until the view model has been created
    override val viewModel: T by lazy {
        createViewModel(entryDataObject).also {
            entryDataObject = null
        }
    }

    override val lifecycleOwner: BaseViewModelActivity<T> = this
    override val containerActivity: BaseViewModelActivity<T> = this

    override fun confViewsObserveViewModelAndStart(entry: CommonEntryDataObject, extra: Any?) =
        super.confViewsObserveViewModelAndStart(entry, extra)

    override fun clearTransitionViews() = super.clearTransitionViews()

    override fun beBackWithData(data: CommonExitDataObject) {
        clearTransitionViews()
        viewModel.beBackWithData(data)
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.callLegacyBeBackWithData(requestCode, resultCode, data)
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

    /**
     * The entry is stored before setContentView and the wiring call, so any viewModel access they
     * trigger builds the view model with this data.
     */
    final override fun onCreateWithData(data: CommonEntryDataObject, savedInstanceState: Bundle?) {
        entryDataObject = data
        setContentView()
        confViewsObserveViewModelAndStart(data)
    }

    fun bindViewProcessor(baseViewProcessor: BaseViewProcessor<*, *>) =
        baseViewProcessor.setResolvers(
            resourcesResolver,
            cacheResolver,
            localizationHelperResolver,
            utilsResolver,
            externalToolsResolver
        )
}
