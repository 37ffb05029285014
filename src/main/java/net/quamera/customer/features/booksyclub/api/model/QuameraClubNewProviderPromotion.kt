package net.quamera.customer.features.booksyclub.api.model

import java.time.LocalDate

/**
 * Same fields as QuameraClubPromotion without the key; the dates and terms link may be absent.
 */
data class QuameraClubNewProviderPromotion(
    val bonusPoints: Int,
    val bookBy: LocalDate? = null,
    val completeBy: LocalDate? = null,
    val termsOfServiceUrl: String? = null,
)
