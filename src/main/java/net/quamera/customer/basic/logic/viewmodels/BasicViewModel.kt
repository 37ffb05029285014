/*
 * Adds toast and progress-dialog helpers on top of CoreViewModel for every resolver-typed screen
 * model. Success, error and warning messages each travel through their own conflated channel, sent
 * in the view-model scope. A collector therefore sees only the newest unread message of each kind.
 * Resource-id overloads turn the id into text with getString before sending. Exception-based
 * errors skip these channels and are posted as an event on an inherited stream.
 */
package net.quamera.customer.basic.logic.viewmodels

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResolvers
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

abstract class BasicViewModel<ENTRY_DATA_OBJECT : CommonEntryDataObject, REQUESTS_RESOLVER : BasicRequestsResolver, RESOURCES_RESOLVER : BasicResourcesResolver, CACHE_RESOLVER : BasicCacheResolver, ANALYTICS_RESOLVER : BasicAnalyticsResolver, LEGACY_RESULT_RESOLVER : BasicLegacyResultResolver, LOCALIZATION_HELPER_RESOLVER : BasicLocalizationHelperResolver, UTILS_RESOLVER : BasicUtilsResolver, EXTERNAL_TOOLS_RESOLVER : BasicExternalToolsResolver, FIRESTORE_RESOLVER : BasicFirestoreResolver>(
    resolvers: BasicResolvers<REQUESTS_RESOLVER, RESOURCES_RESOLVER, CACHE_RESOLVER, ANALYTICS_RESOLVER, LEGACY_RESULT_RESOLVER, LOCALIZATION_HELPER_RESOLVER, UTILS_RESOLVER, EXTERNAL_TOOLS_RESOLVER, FIRESTORE_RESOLVER>? = null,
) : CoreViewModel<ENTRY_DATA_OBJECT, REQUESTS_RESOLVER, RESOURCES_RESOLVER, CACHE_RESOLVER, ANALYTICS_RESOLVER, LEGACY_RESULT_RESOLVER, LOCALIZATION_HELPER_RESOLVER, UTILS_RESOLVER, EXTERNAL_TOOLS_RESOLVER, FIRESTORE_RESOLVER>(
    resolvers,
) {

    /**
     * Conflated channel: if a second message is sent before the first is received, the first is
     * dropped. For example, two quick sends deliver only the second.
     */
    val showSuccessToastEvent: Channel<String> = Channel(Channel.CONFLATED)
    val showErrorToastEvent: Channel<String> = Channel(Channel.CONFLATED)
    val showWarningToastEvent: Channel<String> = Channel(Channel.CONFLATED)

    fun showSuccessToast(message: String): Job = showSuccessToastEvent.sendInViewModelScope(message)
    /**
     * Resolves the resource text through getString at call time, then sends it the same way as the
     * String overload.
     */
    fun showSuccessToast(resId: Int): Job = showSuccessToastEvent.sendInViewModelScope(getString(resId))

    fun showErrorToast(message: String): Job = showErrorToastEvent.sendInViewModelScope(message)
    fun showErrorToast(resId: Int): Job = showErrorToastEvent.sendInViewModelScope(getString(resId))
    /**
     * Hands the whole response to the inherited error event rather than a string channel, so the
     * message is taken from it wherever that event is handled.
     */
    fun showToastFromException(response: BaseResponse) {
        showErrorToastFromExceptionEvent.postEvent(response)
    }

    fun showWarningToast(message: String): Job = showWarningToastEvent.sendInViewModelScope(message)
    fun showWarningToast(resId: Int): Job = showWarningToastEvent.sendInViewModelScope(getString(resId))

    /**
     * Runs block on the calling thread, posting true to showProgressDialog before it and false
     * after it. The block's return value or thrown exception passes through unchanged.
     */
    protected fun <T> runWithProgressDialog(block: () -> T): T {
        showProgressDialog.postValue(true)
        try {
            return block()
        } finally {
            // Placed in finally so the dialog is hidden even when block throws.
            showProgressDialog.postValue(false)
        }
    }
}
