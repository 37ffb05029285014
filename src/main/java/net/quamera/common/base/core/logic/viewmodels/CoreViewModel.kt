/*
 * Base view model that ties CommonViewModel to the core resolvers and exposes request handling as
 * LiveData. init stores the requests and legacy-result resolvers; resolve then turns boolean flags
 * into hooks that post progress and error events to showProgressDialog and
 * showErrorToastFromExceptionEvent for the view to observe. Subclasses override the empty
 * lifecycle and legacy-result hooks, and init must run before any request or legacy-result call.
 */
package net.quamera.common.base.core.logic.viewmodels

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.common.base.core.logic.resolvers.CoreCacheResolver
import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver
import net.quamera.common.base.core.logic.resolvers.CoreFirestoreResolver
import net.quamera.common.base.core.logic.resolvers.CoreLegacyResultResolver
import net.quamera.common.base.core.logic.resolvers.CoreLocalizationHelperResolver
import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.core.logic.resolvers.CoreResolvers
import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver
import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel
import retrofit2.Call

abstract class CoreViewModel<
        ENTRY_DATA_OBJECT : CommonEntryDataObject,
        REQUESTS_RESOLVER : CoreRequestsResolver,
        RESOURCES_RESOLVER : CoreResourcesResolver,
        CACHE_RESOLVER : CoreCacheResolver,
        ANALYTICS_RESOLVER : CoreAnalyticsResolver,
        LEGACY_RESULT_RESOLVER : CoreLegacyResultResolver,
        LOCALIZATION_HELPER_RESOLVER : CoreLocalizationHelperResolver,
        UTILS_RESOLVER : CoreUtilsResolver,
        EXTERNAL_TOOLS_RESOLVER : CoreExternalToolsResolver,
        FIRESTORE_RESOLVER : CoreFirestoreResolver
        >(
    resolvers: CoreResolvers<
            REQUESTS_RESOLVER,
            RESOURCES_RESOLVER,
            CACHE_RESOLVER,
            ANALYTICS_RESOLVER,
            LEGACY_RESULT_RESOLVER,
            LOCALIZATION_HELPER_RESOLVER,
            UTILS_RESOLVER,
            EXTERNAL_TOOLS_RESOLVER,
            FIRESTORE_RESOLVER
            >? = null,
    extraData: Any? = null
) : CommonViewModel<
        ENTRY_DATA_OBJECT,
        REQUESTS_RESOLVER,
        RESOURCES_RESOLVER,
        CACHE_RESOLVER,
        ANALYTICS_RESOLVER,
        LEGACY_RESULT_RESOLVER,
        LOCALIZATION_HELPER_RESOLVER,
        UTILS_RESOLVER,
        EXTERNAL_TOOLS_RESOLVER,
        FIRESTORE_RESOLVER
        >(resolvers, extraData) {

    // Set only in init; calling getRequestEndpoint, resolve or callLegacyBeBackWithData before
    // then throws UninitializedPropertyAccessException.
    private lateinit var requestsResolver: REQUESTS_RESOLVER
    private lateinit var legacyResultResolver: LEGACY_RESULT_RESOLVER

    // Gets true before a request and false once it completes, but only when resolve runs with
    // showLoader.
    val showProgressDialog = MutableLiveData<Boolean>()
    // Gets the response whose hasException() is true, through postEvent, when
    // showErrorFromException is set.
    val showErrorToastFromExceptionEvent = MutableLiveData<Event<BaseResponse>>()

    override fun init(
        requestsResolver: REQUESTS_RESOLVER,
        resourcesResolver: RESOURCES_RESOLVER,
        cacheResolver: CACHE_RESOLVER,
        analyticsResolver: ANALYTICS_RESOLVER,
        legacyResultResolver: LEGACY_RESULT_RESOLVER,
        localizationHelperResolver: LOCALIZATION_HELPER_RESOLVER,
        utilsResolver: UTILS_RESOLVER,
        externalToolsResolver: EXTERNAL_TOOLS_RESOLVER,
        firestoreResolver: FIRESTORE_RESOLVER,
    ) {
        // The base init receives all nine resolvers; this override keeps only the requests and
        // legacy-result ones for its own methods.
        super.init(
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
        this.requestsResolver = requestsResolver
        this.legacyResultResolver = legacyResultResolver
    }

    // Delegates to the stored requests resolver, with RequestType.Quamera() as the default request
    // type.
    fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType = RequestType.Quamera()) =
        requestsResolver.getRequestEndpoint(requestEndpointClass, requestType)

    // Reified form lets callers write getRequestEndpoint<SomeService>() instead of passing
    // SomeService::class.java.
    inline fun <reified T> getRequestEndpoint(requestType: RequestType = RequestType.Quamera()): T =
        getRequestEndpoint(T::class.java, requestType)

    // Turns the flags into the optional hooks CoreRequestsResolver.resolve expects: showLoader
    // false passes null, so showProgressDialog is never touched, and showErrorFromException false
    // passes null, so no event is posted; errorCallback still fires either way. postValue lets the
    // hooks run off the main thread.
    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>,
        callback: (T) -> Unit,
        showLoader: Boolean = true,
        errorCallback: ((BaseResponse) -> Unit)? = null,
        showErrorFromException: Boolean = true,
        nullResponseCallback: (() -> Unit)? = null,
        retryIfError: Boolean = false,
    ) = requestsResolver.resolve(
        requestCall,
        callback,
        errorCallback,
        nullResponseCallback,
        if (showLoader) { { showProgressDialog.postValue(it) } } else null,
        if (showErrorFromException) { { showErrorToastFromExceptionEvent.postEvent(it) } } else null,
        retryIfError,
    )

    // Public entry that hands the stored legacyResultResolver to the overridable hook, so
    // subclasses receive it as a parameter.
    fun callLegacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?) {
        legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
    }

    // Does nothing by default; subclasses override it to handle returned results.
    protected open fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LEGACY_RESULT_RESOLVER
    ) {
    }

    // Empty by default; subclasses override only the lifecycle moments they need.
    open fun activityPaused() {}

    open fun activityStopped() {}

    open fun activityDestroyed() {}

    open fun beBackToActivity() {}

    // resourcesResolver is inherited; the unchecked cast to RESOURCES_RESOLVER gives access to the
    // id-based lookups of CoreResourcesResolver.
    @Suppress("UNCHECKED_CAST")
    fun getString(id: Int) = (resourcesResolver as RESOURCES_RESOLVER).getString(id)

    // Same cast as getString; protected, so only subclasses can use the plural lookup.
    @Suppress("UNCHECKED_CAST")
    protected fun getQuantityString(id: Int, quantity: Int) =
        (resourcesResolver as RESOURCES_RESOLVER).getQuantityString(id, quantity)

    // Lets subclasses write !flag to flip a Boolean state flow in place, so a flow holding false
    // then holds true; it returns Unit, so it cannot be used as a Boolean expression.
    operator fun MutableStateFlow<Boolean>.not() {
        value = !value
    }
}
