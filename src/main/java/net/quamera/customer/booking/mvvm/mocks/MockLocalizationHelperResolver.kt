/*
 * Combines the inherited BasicMockLocalizationHelperResolver behaviour with the
 * LocalizationHelperResolver type and adds no members.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockLocalizationHelperResolver
import net.quamera.customer.booking.base.resolvers.LocalizationHelperResolver

class MockLocalizationHelperResolver : BasicMockLocalizationHelperResolver(), LocalizationHelperResolver
