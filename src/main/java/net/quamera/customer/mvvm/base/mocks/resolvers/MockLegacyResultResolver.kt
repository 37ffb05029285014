package net.quamera.customer.mvvm.base.mocks.resolvers

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockLegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver

/**
 * All behaviour comes from the basic mock. This only adds the app resolver type.
 */
open class MockLegacyResultResolver : BasicMockLegacyResultResolver(), LegacyResultResolver
