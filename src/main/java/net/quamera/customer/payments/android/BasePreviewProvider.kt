/*
 * Base for preview providers of payment view models, plugging mock resolvers into the shared
 * BasicPreviewProvider. Subclasses get mock utils, external tools and analytics resolvers by
 * default unless they override these methods.
 */
package net.quamera.customer.payments.android

import net.quamera.customer.basic.android.BasicPreviewProvider
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.mocks.resolvers.MockAnalyticsResolver
import net.quamera.customer.payments.logic.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.payments.logic.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel

abstract class BasePreviewProvider<VIEW_MODEL : BaseViewModel<*>> : BasicPreviewProvider<VIEW_MODEL, Resolvers>() {

    /** Resolvers **/

    override fun getDefaultUtilsResolver() = MockUtilsResolver()

    override fun getDefaultExternalToolsResolver() = MockExternalToolsResolver()

    override fun getDefaultAnalyticsResolver() = MockAnalyticsResolver()

}
