/*
 * One promotion with bonus points, optional dates and terms link; its key identifies it, as with
 * NEW_PROVIDER_BONUS.
 */
package net.quamera.customer.features.booksyclub.api.model

import java.time.LocalDate

data class QuameraClubPromotion(
    val key: String,
    val bonusPoints: Int,
    val bookBy: LocalDate? = null,
    val completeBy: LocalDate? = null,
    val termsOfServiceUrl: String? = null,
)
