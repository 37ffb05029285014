/*
 * A test double for promotions that keeps a single mutable user-promotions value and ignores
 * userId. getUserPromotions returns that value unchanged. getNewProviderPromotion counts each
 * call, can suspend until cancelled, then finds the entry keyed new_provider_bonus and copies its
 * fields into a new-provider promotion. setNewProviderPromotion builds the reverse, a one-item
 * list under that key, so a promotion set there comes back with the same fields.
 */
package net.quamera.customer.features.booksyclub.api.testfixtures

import kotlinx.coroutines.awaitCancellation

import net.quamera.customer.features.booksyclub.api.domain.QuameraClubPromotionsRepository
import net.quamera.customer.features.booksyclub.api.model.QuameraClubNewProviderPromotion
import net.quamera.customer.features.booksyclub.api.model.QuameraClubPromotion
import net.quamera.customer.features.booksyclub.api.model.QuameraClubUserPromotions

class FakeQuameraClubPromotionsRepository(
    private var userPromotions: QuameraClubUserPromotions? = null,
) : QuameraClubPromotionsRepository {
    var newProviderPromotionRequestCount = 0
        private set
    private var hangUntilCancelled = false
    var wasCancelled: Boolean = false
        private set

    fun hangUntilCancelled() {
        hangUntilCancelled = true
    }

    fun setUserPromotions(promotions: QuameraClubUserPromotions?) {
        userPromotions = promotions
    }

    fun setNewProviderPromotion(promotion: QuameraClubNewProviderPromotion?) {
        // A null promotion clears all stored promotions, not just the new-provider entry.
        userPromotions = promotion?.let {
            QuameraClubUserPromotions(
                promotions = listOf(
                    QuameraClubPromotion(
                        key = "new_provider_bonus",
                        bonusPoints = it.bonusPoints,
                        bookBy = it.bookBy,
                        completeBy = it.completeBy,
                        termsOfServiceUrl = it.termsOfServiceUrl,
                    ),
                ),
            )
        }
    }

    override suspend fun getUserPromotions(userId: Int): QuameraClubUserPromotions? = userPromotions

    override suspend fun getNewProviderPromotion(userId: Int): QuameraClubNewProviderPromotion? {
        // The count goes up before the hang check, so a call that is later cancelled still counts.
        newProviderPromotionRequestCount++
        if (hangUntilCancelled) {
            try {
                awaitCancellation()
            } finally {
                wasCancelled = true
            }
        }

        // Only the first entry with the key is used; a null holder or no matching key returns
        // null.
        val promotion = userPromotions
            ?.promotions
            ?.firstOrNull { it.key == "new_provider_bonus" }
            ?: return null

        return QuameraClubNewProviderPromotion(
            bonusPoints = promotion.bonusPoints,
            bookBy = promotion.bookBy,
            completeBy = promotion.completeBy,
            termsOfServiceUrl = promotion.termsOfServiceUrl,
        )
    }

    private companion object {
        const val DEFAULT_USER_ID = 0
    }
}
