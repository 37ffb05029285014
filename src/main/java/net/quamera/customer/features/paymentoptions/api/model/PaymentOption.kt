/*
 * Models the payment methods a customer can choose as a closed set of five variants that all share
 * one display contract: a title, optional details, up to two optional badges, and active and
 * default flags. Because the interface is sealed, a when over it with no else branch must list all
 * five variants.
 */
package net.quamera.customer.features.paymentoptions.api.model

sealed interface PaymentOption {

    val title: String
    val details: String?
    val firstBadge: PaymentOptionBadge?
    val secondBadge: PaymentOptionBadge?
    val isActive: Boolean
    /**
     * Neither the type nor its variants tie isDefault to isActive, so each option carries both
     * flags independently.
     */
    val isDefault: Boolean

    /**
     * Card is the only variant with extra data, an id and an optional brand; as a data class, two
     * cards are equal only when every field, id included, matches.
     */
    data class Card(
        val id: String,
        val brand: CardBrand?,
        override val title: String,
        override val details: String?,
        override val firstBadge: PaymentOptionBadge?,
        override val secondBadge: PaymentOptionBadge?,
        override val isActive: Boolean,
        override val isDefault: Boolean,
    ) : PaymentOption

    /**
     * This variant and the three after it have identical fields and differ only in their type.
     */
    data class GooglePay(
        override val title: String,
        override val details: String?,
        override val firstBadge: PaymentOptionBadge?,
        override val secondBadge: PaymentOptionBadge?,
        override val isActive: Boolean,
        override val isDefault: Boolean,
    ) : PaymentOption

    data class Blik(
        override val title: String,
        override val details: String?,
        override val firstBadge: PaymentOptionBadge?,
        override val secondBadge: PaymentOptionBadge?,
        override val isActive: Boolean,
        override val isDefault: Boolean,
    ) : PaymentOption

    data class QuameraGiftCard(
        override val title: String,
        override val details: String?,
        override val firstBadge: PaymentOptionBadge?,
        override val secondBadge: PaymentOptionBadge?,
        override val isActive: Boolean,
        override val isDefault: Boolean,
    ) : PaymentOption

    data class Klarna(
        override val title: String,
        override val details: String?,
        override val firstBadge: PaymentOptionBadge?,
        override val secondBadge: PaymentOptionBadge?,
        override val isActive: Boolean,
        override val isDefault: Boolean,
    ) : PaymentOption
}
