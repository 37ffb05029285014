/*
 * Models a loyalty card as Gson parses it from JSON, mapping snake_case keys to properties, with
 * nested business and image objects and enum-typed status and expiration settings. Every
 * constructor parameter has a default, so keys missing from the JSON leave null, or 0.0 for
 * minimumValueToScore. Serializable covers the nested types too. getFormattedCardBalance builds
 * the balance text for display.
 */
package net.quamera.customer.lib.data.cust.loyaltycards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.common.base.utils.StringUtils

data class LoyaltyCard(
        @SerializedName("id") val id: String? = null,
        @SerializedName("loyalty_card_program_id") val loyaltyCardProgramId: String? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("status") val status: LoyaltyCardStatus? = null,
        @SerializedName("card_expiration_mode") val cardExpirationMode: LoyaltyCardExpirationMode? = null,
        @SerializedName("card_expiration_period") val cardExpirationPeriod: LoyaltyCardExpirationPeriod? = null,
        @SerializedName("card_expiration") val cardExpiration: String? = null,
        @SerializedName("reward_expiration_mode") val rewardExpirationMode: LoyaltyRewardExpirationMode? = null,
        @SerializedName("reward_expiration") val rewardExpiration: String? = null,
        @SerializedName("balance") val balance: Int? = null,
        @SerializedName("rules") val rules: String? = null,
        @SerializedName("reward_name") val rewardName: String? = null,
        @SerializedName("minimum_value_to_score") val minimumValueToScore: Double = 0.0,
        @SerializedName("stamp_number") val stampNumber: Int? = null,
        @SerializedName("business") val business: LoyaltyBusiness? = null,
        @SerializedName("card_image") val cardImage: CardImage? = null,
) : Serializable {

    /**
     * A null stampNumber gives the balance alone; otherwise balance and stampNumber, for example 3
     * and 10, go to StringUtils.format2Values with the SLASH option.
     */
    fun getFormattedCardBalance(): String = when (stampNumber) {
        // Kotlin's toString on a null balance yields the text "null" here and in the other branch.
        null -> balance.toString()
        else -> StringUtils.format2Values(balance.toString(), stampNumber.toString(), StringUtils.Format2Values.SLASH)
    }
}
