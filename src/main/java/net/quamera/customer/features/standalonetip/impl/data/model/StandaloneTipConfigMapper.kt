/*
 * Flattens the nested config DTO into the domain StandaloneTipConfig and maps each tip rate.
 */
package net.quamera.customer.features.standalonetip.impl.data.model

import net.quamera.customer.features.standalonetip.impl.domain.StandaloneTipConfig
import net.quamera.customer.features.standalonetip.impl.domain.StandaloneTipRate

fun StandaloneTipConfigDto.toDomain() = StandaloneTipConfig(
    tipRates?.map {
        // Arguments are positional, so their order follows the StandaloneTipRate constructor, not
        // the DTO field order.
        StandaloneTipRate(
            it.tipId,
            it.amount,
            it.fullTipAmount,
            it.platformFee,
            it.percentage,
        )
    } ?: emptyList(),
    tipConfig?.minValue,
    tipConfig?.maxValue,
    business?.platformFeeFeatureAvailable == true,
    business?.name,
    business?.avatarUrl,
    appointment?.serviceName,
    appointment?.appointmentDate,
    staffer?.name,
    staffer?.photo,
)
