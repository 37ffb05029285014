package net.quamera.customer.features.booksyclub.api.domain

import net.quamera.customer.features.booksyclub.api.model.QuameraClubNewProviderPromotion
import net.quamera.customer.features.booksyclub.api.model.QuameraClubUserPromotions

/**
 * These calls return bare non-null values, unlike QuameraClubMeRepository.getMe, so any failure can
 * only surface as a thrown exception.
 */
interface QuameraClubPromotionsRepository {
    /** Fetches the new provider promotion for the given user. */
    suspend fun getNewProviderPromotion(userId: Int): QuameraClubNewProviderPromotion?

    /** Fetches the Quamera Club promotions for the given user. */
    suspend fun getUserPromotions(userId: Int): QuameraClubUserPromotions?
}
