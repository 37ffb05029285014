/*
 * Gives Compose previews a resolver set in which requests, cache, analytics, legacy results,
 * localization, utils and external tools are mock implementations, while resources come from the
 * real Android context. Subclasses fix the view model type. Before the preview runs, the view
 * model is patched so that delayed events fire and loader sheets skip their minimum loading wait.
 */
package net.quamera.customer.mvvm.base.mocks

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Job
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.customer.basic.android.BasicPreviewProvider
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.mocks.resolvers.MockAnalyticsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockLegacyResultResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.mvvm.RealResourcesResolver

@SuppressLint("MutableCollectionMutableState", "CoroutineCreationDuringComposition")
abstract class BasePreviewProvider<VIEW_MODEL : BaseViewModel<*>> : BasicPreviewProvider<VIEW_MODEL, Resolvers>() {

    @SuppressLint("VisibleForTests")
    override fun getDefaultRequestsResolver() = MockRequestsResolver()

    @Composable
    override fun getDefaultResourcesResolver() = RealResourcesResolver(LocalContext.current)

    override fun getDefaultCacheResolver() = MockCacheResolver()

    override fun getDefaultAnalyticsResolver() = MockAnalyticsResolver()

    override fun getDefaultLegacyResultResolver() = MockLegacyResultResolver()

    override fun getDefaultLocalizationHelperResolver() = MockLocalizationHelperResolver()

    override fun getDefaultUtilsResolver() = MockUtilsResolver()

    override fun getDefaultExternalToolsResolver() = MockExternalToolsResolver()

    /**
     * Both reflection failures propagate to the caller: a renamed field raises
     * NoSuchFieldException, and a failed read raises IllegalAccessException.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun extraActionsNeededForPreview(viewModel: VIEW_MODEL) {
        // The base setup runs first, so the patches below apply to a view model that is already
        // prepared.
        super.extraActionsNeededForPreview(viewModel)

        // This allows delayed event to be called in preview.
// Otherwise EventObserver is not added to event and it not called.
        viewModel.callDelayedEvent.observeForever(EventObserver { it.second() })

        if (viewModel is BaseLoaderSheetViewModel<*>) {
            // Cancels the minimum loading time job so the preview does not wait for it.
            val field = BaseLoaderSheetViewModel::class.java.getDeclaredField("minimumLoadingTimeJob")
            // Needed to read the field regardless of its declared visibility.
            field.isAccessible = true
            (field.get(viewModel) as? Job)?.cancel()
        }
    }
}
