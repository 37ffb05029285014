/*
 * Lets an Activity or Fragment host a CommonViewModel. createViewModel builds the view model by
 * reflection from the host's first generic type argument, and confViewsObserveViewModelAndStart
 * wires it up. The nine resolver properties are shared by both paths. They are passed to the view
 * model's init and, when possible, packed into a RESOLVERS instance that goes to its constructor.
 * The calls run in a fixed order: confViews, observeBaseViewModel, observeViewModel, then
 * startViewModel, so observers exist before the view model starts.
 */
package net.quamera.kmp.common.logic

import android.app.Activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import java.lang.reflect.ParameterizedType

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver
import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver
import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver
import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver
import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver
import net.quamera.kmp.common.logic.resolvers.CommonLocalizationHelperResolver
import net.quamera.kmp.common.logic.resolvers.CommonRequestsResolver
import net.quamera.kmp.common.logic.resolvers.CommonResolvers
import net.quamera.kmp.common.logic.resolvers.CommonResourcesResolver
import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel

interface CommonViewModelContainer<
        VIEW_MODEL : CommonViewModel<*, *, *, *, *, *, *, *, *, *>,
        ACTIVITY : Activity,
        RESOLVERS : CommonResolvers<*, *, *, *, *, *, *, *, *>,
        > : ViewModelStoreOwner {

    val viewModel: VIEW_MODEL

    val resourcesResolver: CommonResourcesResolver

    val requestsResolver: CommonRequestsResolver

    val cacheResolver: CommonCacheResolver

    val analyticsResolver: CommonAnalyticsResolver

    val legacyResultResolver: CommonLegacyResultResolver

    val localizationHelperResolver: CommonLocalizationHelperResolver

    val externalToolsResolver: CommonExternalToolsResolver

    val utilsResolver: CommonUtilsResolver

    val firestoreResolver: CommonFirestoreResolver

    val containerActivity: ACTIVITY

    val lifecycleOwner: LifecycleOwner

    fun confViews()

    /**
     * The cast to a fully typed CommonViewModel lets init accept the concrete resolvers, which the
     * star-projected VIEW_MODEL bound alone would not allow.
     */
    @Suppress("UNCHECKED_CAST")
    fun confViewsObserveViewModelAndStart(
        data: CommonEntryDataObject,
        extraData: Any? = null
    ) {
        (viewModel as CommonViewModel<CommonEntryDataObject, CommonRequestsResolver, CommonResourcesResolver, CommonCacheResolver, CommonAnalyticsResolver, CommonLegacyResultResolver, CommonLocalizationHelperResolver, CommonUtilsResolver, CommonExternalToolsResolver, CommonFirestoreResolver>).init(
            requestsResolver = requestsResolver,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            analyticsResolver = analyticsResolver,
            legacyResultResolver = legacyResultResolver,
            localizationHelperResolver = localizationHelperResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
            firestoreResolver = firestoreResolver
        )
        // Views are configured before observers attach, so callbacks find them ready, and the
        // start call comes last.
        confViews()
        observeBaseViewModel()
        observeViewModel()
        startViewModel(data, extraData)
    }

    /** Subscribe aditional fields you declared in [viewModel] */
    fun observeViewModel()

    /**
     * Empty by default. An implementer may override it to subscribe shared fields, which happens
     * before observeViewModel runs.
     */
    fun observeBaseViewModel() {
    }

    /** Invoke start of ViewModel with loading data passed. It should be called AFTER declaring all observers on a component! */
    @Suppress("UNCHECKED_CAST")
    fun startViewModel(data: CommonEntryDataObject, extraData: Any? = null) {
        // A ClassCastException from the cast or from startIfNew is rethrown as
        // IllegalArgumentException, with the original as its cause.
        try {
            (viewModel as CommonViewModel<CommonEntryDataObject, *, *, *, *, *, *, *, *, *>).startIfNew(data, extraData)
        } catch (cce: ClassCastException) {
            throw IllegalArgumentException(
                "Probably an error casting ViewModel to BaseViewModel. Make sure ${viewModel::class.java.simpleName} inherits BaseViewModel correctly (with a proper BaseEntryDataObject typed parameter) and ${javaClass} inherits BaseViewModelActivity or BaseViewModelFragment correctly. If MVVM is properly configured, check full stacktrace to find a real reason of the crash.",
                cce
            )
        }
    }

    fun createViewModel(
        entryDataObject: CommonEntryDataObject?,
        extraData: Any? = null
    ): VIEW_MODEL {
        // Every exception in this block ends up as an IllegalArgumentException that wraps the
        // cause.
        try {
            // Reads the first type argument of the host's direct superclass. A host whose
            // superclass is not parameterized fails the cast to ParameterizedType.
            val viewModelClass: Class<VIEW_MODEL> =
                ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VIEW_MODEL>)
            // Any failure of the constructor path, including a null entry data object, falls back
            // to ViewModelProvider's default factory for the class.
            val result: Result<VIEW_MODEL> = runCatching {
                tryToCreateViewModelWithEntryDataAndResolversInInit(
                    viewModelClass,
                    entryDataObject,
                    extraData
                )
            }
            return if (result.isFailure) {
                createViewModelInRegularWay(viewModelClass)
            } else {
                result.getOrThrow()
            }
        } catch (e: Exception) {
            throw IllegalArgumentException(
                "Probable cause of the crash: Activity/Fragment must declare generic T which extends BaseViewModel. If MVVM is properly configured, check full stacktrace to find a real reason of the crash.",
                e
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun tryToCreateViewModelWithEntryDataAndResolversInInit(
        viewModelClass: Class<VIEW_MODEL>,
        entryDataObject: CommonEntryDataObject?,
        extraData: Any? = null
    ): VIEW_MODEL {
        // Throwing here makes runCatching in createViewModel choose the fallback path.
        if (entryDataObject == null) {
            throw Exception("EntryDataObject is null")
        }
        // Takes the first public constructor and reads its second parameter type as the resolvers
        // class to build.
        val constructor = viewModelClass.constructors[0]
        val resolversClass = constructor.parameters[1].type as Class<RESOLVERS>
        // The resolvers class's first constructor gets the nine resolvers positionally in this
        // order, so its parameters must be declared in the same order.
        val resolversInstance = resolversClass.constructors[0].newInstance(
            requestsResolver,
            resourcesResolver,
            cacheResolver,
            analyticsResolver,
            legacyResultResolver,
            localizationHelperResolver,
            utilsResolver,
            externalToolsResolver,
            firestoreResolver
        )
        // A ViewModelProvider scoped to this ViewModelStoreOwner returns an already stored
        // instance of viewModelClass if one exists. The factory, and the entry data passed to it,
        // is therefore used only on first creation.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                // A three-parameter constructor also receives extraData; any other count gets only
                // entry data and resolvers.
                return if (constructor.parameters.size == 3) {
                    constructor.newInstance(
                        entryDataObject,
                        resolversInstance,
                        extraData
                    )
                } else {
                    constructor.newInstance(
                        entryDataObject,
                        resolversInstance
                    )
                } as VM
            }
        }).get(viewModelClass)
    }

    private fun createViewModelInRegularWay(viewModelClass: Class<VIEW_MODEL>): VIEW_MODEL =
        ViewModelProvider(this).get(viewModelClass)
}
