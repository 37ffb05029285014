/*
 * Base preview provider for booking view models: it fixes BasicPreviewProvider's resolver type to
 * Resolvers and overrides the default analytics, localization and utils resolvers with mock
 * implementations, so subclasses need only choose their view model type.
 */
package net.quamera.customer.booking.base

import net.quamera.customer.basic.android.BasicPreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.mvvm.mocks.MockAnalyticsResolver
import net.quamera.customer.booking.mvvm.mocks.MockLocalizationHelperResolver
import net.quamera.customer.booking.mvvm.mocks.MockUtilsResolver

abstract class BasePreviewProvider<VIEW_MODEL : BaseViewModel<*>> : BasicPreviewProvider<VIEW_MODEL, Resolvers>() {
    /**
     * Each expression-bodied override builds a new mock instance on every call instead of reusing
     * one.
     */
    override fun getDefaultAnalyticsResolver() = MockAnalyticsResolver()
    override fun getDefaultLocalizationHelperResolver() = MockLocalizationHelperResolver()
    override fun getDefaultUtilsResolver() = MockUtilsResolver()
}
