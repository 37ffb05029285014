/*
 * Converts raw data of type T into display data of type S and publishes the result on
 * processedData for the screen to observe. The constructor wires the processor to its host: a
 * BaseBindingViewModelActivity binds it, a plain BaseActivity hands over its resolvers, any other
 * context throws, and a null context skips wiring entirely. With a context, it also observes
 * runOnUiThreadEvent so that posted lambdas run on the activity's UI thread. update keeps the last
 * non-null input so later calls can reprocess it, and subclasses supply process.
 */
package net.quamera.customer.mvvm.base

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

abstract class BaseViewProcessor<T, S> @Throws(Exception::class) constructor(
    context: Context?,
) {

    /**
     * Set only through setResolvers. Reading one of these before that throws
     * UninitializedPropertyAccessException, for example when the context was null and nothing
     * called setResolvers.
     */
    protected lateinit var resourcesResolver: ResourcesResolver
    protected lateinit var cacheResolver: CacheResolver
    protected lateinit var localizationHelperResolver: LocalizationHelperResolver
    protected lateinit var utilsResolver: UtilsResolver
    protected lateinit var externalToolsResolver: ExternalToolsResolver

    fun setResolvers(
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        utilsResolver: UtilsResolver,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        this.resourcesResolver = resourcesResolver
        this.cacheResolver = cacheResolver
        this.localizationHelperResolver = localizationHelperResolver
        this.utilsResolver = utilsResolver
        this.externalToolsResolver = externalToolsResolver
    }

    /**
     * Lambdas posted here run through the host activity's runOnUiThread, but only when a non-null
     * context registered the observer.
     */
    val runOnUiThreadEvent = MutableLiveData<Event<() -> Unit>>()

    /**
     * The last non-null input, kept so that update() with no argument can reprocess it.
     */
    private var savedData: T? = null
    val processedData = MutableLiveData<S>()

    init {
        if (context != null) {
            // The binding activity case is tested before BaseActivity, so such a host goes to
            // bindViewProcessor instead of the direct resolver copy.
            when (context) {
                is BaseBindingViewModelActivity<*, *> -> context.bindViewProcessor(this)
                is BaseActivity -> setResolvers(
                    resourcesResolver = context.resourcesResolver,
                    cacheResolver = context.cacheResolver,
                    localizationHelperResolver = context.localizationHelperResolver,
                    utilsResolver = context.utilsResolver,
                    externalToolsResolver = context.externalToolsResolver,
                )
                else -> throw Exception("Real ViewProcessor should be called only inside BaseActivity!")
            }
            // The observer is tied to the activity's lifecycle, so it stops receiving once the
            // activity is destroyed.
            runOnUiThreadEvent.observe(
                context as LifecycleOwner,
                EventObserver { action ->
                    (context as BaseActivity).runOnUiThread {
                        action()
                    }
                }
            )
        }
    }

    // Without new data the last saved data is processed again
    @JvmOverloads
    fun update(data: T? = null) {
        // A null argument never clears the saved input. update(a) followed by update() posts
        // process(a) twice.
        if (data != null) {
            savedData = data
        }
        // If nothing was ever saved, nothing is posted. process runs on the calling thread, while
        // postValue hands the result to the main thread. Several posts made before delivery reach
        // observers only as the last value.
        savedData?.let { processedData.postValue(process(it)) }
    }

    /**
     * Receives only non-null input, since update skips the call when nothing is saved.
     */
    protected abstract fun process(data: T): S
}
