package net.quamera.customer.features.paymentoptions.api.model

enum class PaymentSource {
    QUAMERA_PAY, PREPAYMENT, STANDALONE_TIP, PAY_BY_APP;

    /**
     * Serialises as the lowercase constant name, e.g. QUAMERA_PAY becomes "quamera_pay".
     */
    override fun toString() = name.lowercase()
}
