/*
 * Supplies the default resolver set for Compose previews built on CorePreviewProvider: every
 * getter returns a mock resolver except the resources one, which wraps the current Android
 * Context. Subclasses fix the view-model and resolver types through the two type parameters and
 * inherit these defaults. Most getters build a new instance per call, while the Firestore getter
 * hands back one shared object.
 */
package net.quamera.customer.basic.android

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import net.quamera.common.base.core.android.CorePreviewProvider
import net.quamera.common.base.core.logic.resolvers.CoreResolvers
import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockAnalyticsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockExternalToolsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockFirestoreResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockLegacyResultResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockLocalizationHelperResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockUtilsResolver

/**
 * The star projections accept any CoreViewModel or CoreResolvers, whatever their ten or nine type
 * arguments are.
 */
abstract class BasicPreviewProvider<
    VIEW_MODEL : CoreViewModel<*, *, *, *, *, *, *, *, *, *>,
    RESOLVERS : CoreResolvers<*, *, *, *, *, *, *, *, *>,
    > : CorePreviewProvider<
    VIEW_MODEL,
    RESOLVERS,
    >() {

    override fun getDefaultRequestsResolver(): BasicMockRequestsResolver {
        return BasicMockRequestsResolver()
    }

    @Composable
    override fun getDefaultResourcesResolver(): BasicRealResourcesResolver {
        val context = LocalContext.current
        return BasicRealResourcesResolver(context)
    }

    override fun getDefaultCacheResolver(): BasicMockCacheResolver {
        return BasicMockCacheResolver()
    }

    override fun getDefaultAnalyticsResolver(): BasicMockAnalyticsResolver {
        return BasicMockAnalyticsResolver()
    }

    override fun getDefaultLegacyResultResolver(): BasicMockLegacyResultResolver {
        return BasicMockLegacyResultResolver()
    }

    override fun getDefaultLocalizationHelperResolver(): BasicMockLocalizationHelperResolver {
        return BasicMockLocalizationHelperResolver()
    }

    override fun getDefaultUtilsResolver(): BasicMockUtilsResolver {
        return BasicMockUtilsResolver()
    }

    override fun getDefaultExternalToolsResolver(): BasicMockExternalToolsResolver {
        return BasicMockExternalToolsResolver()
    }

    /**
     * BasicMockFirestoreResolver is referenced without a constructor call, so it is a single
     * object and every call returns the same instance, shared across previews.
     */
    override fun getDefaultFirestoreResolver(): BasicMockFirestoreResolver {
        return BasicMockFirestoreResolver
    }
}
