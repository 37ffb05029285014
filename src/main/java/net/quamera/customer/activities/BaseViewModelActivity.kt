/*
 * Base activity that inflates a data-binding layout, builds the ViewModel named by its first
 * generic argument and links that ViewModel to platform actions. onCreate runs a fixed sequence:
 * inflate and set content, create the ViewModel, hand it resolvers, let the subclass configure
 * views, register base and subclass observers, then start the ViewModel with the intent's entry
 * object. Base observers turn ViewModel events into progress dialogs, navigation, results, toasts,
 * delayed calls and clipboard copies. Resume, back press and activity results are forwarded back
 * to the ViewModel, with entry and exit objects carried as serializable intent extras.
 */
package net.quamera.customer.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.BaseViewModel.BaseEntryDataObject
import net.quamera.customer.mvvm.base.BaseViewModel.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewProcessor
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.mvvm.base.utils.EventObserver
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.analytics.RealAnalyticsResolver
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.utils.mvvm.RealCachedValuesResolver
import net.quamera.customer.utils.mvvm.RealLegacyResultResolver
import net.quamera.customer.utils.mvvm.RealLocalizationHelperResolver
import net.quamera.customer.utils.mvvm.RealRequestsResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import net.quamera.customer.utils.mvvm.RealUtilsResolver

/**
 * Activity will communicate with viewmodel that is specified by generic type T
 */
abstract class BaseViewModelActivity<T : BaseViewModel<out BaseEntryDataObject>, U: ViewDataBinding> : BaseActivity(){

    /*
        RESOLVERS
     */
    protected open val requestsResolver: RequestsResolver
        get() = realRequestsResolver

    /**
     * Each resolver getter is open, so a subclass can swap in its own implementation; by default
     * it returns the per-activity instance created below.
     */
    protected open val resourcesResolver: ResourcesResolver
        get() = realResourcesResolver

    protected open val cachedValuesResolver: CachedValuesResolver
        get() = realCachedValuesResolver

    protected open val legacyResultResolver: LegacyResultResolver
        get() = realLegacyResultResolver

    protected open val localizationHelperResolver: LocalizationHelperResolver
        get() = realLocalizationHelperResolver

    /**
     * Unlike the other resolvers, analytics is fetched from getInstance on every access instead of
     * being held in a field.
     */
    protected open val analyticsResolver: AnalyticsResolver
        get() = RealAnalyticsResolver.getInstance()

    protected open val utilsResolver: UtilsResolver
        get() = realUtilsResolver

    /**
     * These instances are built during construction, before onCreate, and several receive the
     * activity itself.
     */
    private val realRequestsResolver: RealRequestsResolver = RealRequestsResolver()

    private val realResourcesResolver: RealResourcesResolver = RealResourcesResolver(this)

    private val realCachedValuesResolver: RealCachedValuesResolver = RealCachedValuesResolver(this)

    private val realLegacyResultResolver: RealLegacyResultResolver = RealLegacyResultResolver()

    private val realLocalizationHelperResolver: RealLocalizationHelperResolver = RealLocalizationHelperResolver(this)

    private val realUtilsResolver: RealUtilsResolver = RealUtilsResolver(this)


    /*
        ViewModel
     */
    lateinit var viewModel: T

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        try {
            // Reads actualTypeArguments[0] of the direct superclass, so this only resolves when
            // the concrete activity extends BaseViewModelActivity directly with a concrete class
            // as T. Otherwise the cast or lookup fails and is rethrown as
            // IllegalArgumentException.
            viewModel = ViewModelProvider(this).get(
                (javaClass
                    .genericSuperclass as ParameterizedType)
                    .actualTypeArguments[0] as Class<T>
            )
        } catch (e: Exception) {
            throw IllegalArgumentException("Activity must declare generic T which extends BaseViewModel")
        }
    }

    private fun initViewModel() {
        // Passes the open getters rather than the private fields, so subclass overrides reach the
        // ViewModel; viewModel must already be assigned by createViewModel.
        viewModel.init(
            requestsResolver,
            resourcesResolver,
            cachedValuesResolver,
            analyticsResolver,
            legacyResultResolver,
            localizationHelperResolver,
            utilsResolver
        )
    }

    private fun observeBaseViewModel() {
        viewModel.showProgressDialog.observe(this){
            // Both null and false hide the dialog.
            if (it == true) showProgressDialog() else hideProgressDialog()
        }
        viewModel.goToNewViewEvent.observe(this, EventObserver {
            NavigationUtils.ViewModelActivity.startActivity(this, it, getTransitionView())
        })
        viewModel.finishViewEvent.observe(this, EventObserver {
            // For example, resultOk false gives RESULT_CANCELED; the exit object still travels
            // under the key that onActivityResult reads back.
            val resultCode = if(it.resultOk) Activity.RESULT_OK else Activity.RESULT_CANCELED
            val intent = Intent()
                    .putExtra("exit_data_object", it)
            NavigationUtils.finishWithResult(this, resultCode, intent)
        })
        viewModel.showSuccessToastEvent.observe(this, EventObserver {
            UiUtils.showSuccessToast(this, it)
        })
        viewModel.showErrorToastEvent.observe(this, EventObserver {
            UiUtils.showErrorToast(this, it)
        })
        viewModel.showErrorToastFromExceptionEvent.observe(this, EventObserver {
            UiUtils.showToastFromException(this, it)
        })
        viewModel.callDelayedEvent.observe(this, EventObserver {
            // first is the delay in milliseconds and second is the callback; a Handler made
            // without a looper posts to the current thread's looper.
            Handler().postDelayed({ it.second() }, it.first.toLong())
        })
        viewModel.copyTextEvent.observe(this, EventObserver {
            // A null text is copied as an empty string.
            UiUtils.copyToClipboard(this, it ?: "", null, null)
        })
    }

    /*
        BindView
     */
    protected lateinit var binding: U

    protected abstract fun layoutRes(): Int

    /**
     * Returning null means no view is handed to navigation for the transition.
     */
    protected open fun getTransitionView(): View? {
        return null
    }

    protected open fun clearTransitionViewName(){
        //by default base implementation does nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before confViews and viewModel before any observe call, since both
        // are lateinit and early access throws.
        binding = DataBindingUtils.inflateActivity(this, layoutRes())
        setContentView(binding.root)
        createViewModel()
        initViewModel()
        confViews()
        observeBaseViewModel()
        observeViewModel()
        startViewModel()
    }

    protected abstract fun confViews()
    protected abstract fun observeViewModel()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        viewModel.beBackToApp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        clearTransitionViewName()
        // as? yields null when the extra is missing or of another type, so the ViewModel then gets
        // the raw request and result codes through the legacy path instead.
        val exitDataObject = data?.getSerializableExtra("exit_data_object") as? BaseExitDataObject
        if(exitDataObject != null){
            this.viewModel.beBackWithData(exitDataObject)
        }else{
            this.viewModel.callLegacyBeBackWithData(requestCode, resultCode, data)
        }
    }

    /**
     * Super is deliberately not called, so the activity does not finish by itself; the ViewModel
     * decides what back does, for example by emitting finishViewEvent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        this.viewModel.backPressed()
    }

    fun bindViewProcessor(baseViewProcessor: BaseViewProcessor<*, *>) {
        // Hands over the private instances, not the open getters, so resolver overrides in a
        // subclass do not reach view processors.
        baseViewProcessor.setResolvers(realResourcesResolver, realCachedValuesResolver, realLocalizationHelperResolver, realUtilsResolver)
    }

    private fun startViewModel() {
        try {
            val entryDataObject = intent.getSerializableExtra("entry_data_object")
            // Without the extra, startIfNew is never called. An extra of the wrong type throws
            // ClassCastException, which is caught and rethrown as IllegalArgumentException.
            if (entryDataObject != null) {
                viewModel.startIfNew(entryDataObject as BaseEntryDataObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw IllegalArgumentException("Only object inheriting BaseEntryDataObject can be stored under entry_data_object key in Intent")
        }
    }

    interface TransitionApiAnimationActivity
}
