package net.quamera.customer.mvvm.base.mocks.resolvers

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

/**
 * All behaviour comes from the basic mock. This only adds the app resolver type.
 */
open class MockResourcesResolver : BasicMockResourcesResolver(), ResourcesResolver
