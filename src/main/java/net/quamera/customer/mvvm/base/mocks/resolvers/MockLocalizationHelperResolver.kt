package net.quamera.customer.mvvm.base.mocks.resolvers

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockLocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver

/**
 * All behaviour comes from the basic mock. This only adds the app resolver type.
 */
open class MockLocalizationHelperResolver : BasicMockLocalizationHelperResolver(), LocalizationHelperResolver
