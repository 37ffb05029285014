/*
 * Adds location checks and requests, a ProviderDiscoveryPollService provider, and enum text
 * translation to the core utilities contract. Location results arrive through the supplied
 * listener rather than a return value.
 */
package net.quamera.customer.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.common.base.utils.LocationUtils
import net.quamera.customer.basic.logic.services.ProviderDiscoveryPollService

interface BasicUtilsResolver: CoreUtilsResolver {

    /**
     * Neither flag has a default, so every caller must choose both.
     */
    fun locationUtilsRequestLocation(
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: LocationUtils.OnLocationListener,
    )

    fun provideProviderDiscoveryPollService(): ProviderDiscoveryPollService

    fun locationUtilsIsLocationEnabled(): Boolean

    /**
     * Takes Any, so nothing at compile time limits arg to an enum.
     */
    fun textUtilsTranslateEnum(arg: Any): String
}
