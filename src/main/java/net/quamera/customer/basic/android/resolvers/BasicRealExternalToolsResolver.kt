package net.quamera.customer.basic.android.resolvers

import net.quamera.common.base.core.android.resolvers.CoreRealExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver

/**
 * Screen-level external tools: every app-level call (feature flags, experiments, Datadog,
 * Crashlytics, Talsano) goes to the given app resolver.
 */
open class BasicRealExternalToolsResolver(
    externalToolsAppResolver: BasicExternalToolsAppResolver,
) : CoreRealExternalToolsResolver(),
    BasicExternalToolsResolver,
    BasicExternalToolsAppResolver by externalToolsAppResolver
