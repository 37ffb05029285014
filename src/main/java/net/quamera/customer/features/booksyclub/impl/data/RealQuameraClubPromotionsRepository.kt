/*
 * Fetches a user's club promotions from the service, maps them into domain models, and picks the
 * new-provider bonus out of that list. getNewProviderPromotion goes through getUserPromotions, so
 * it shares its null-on-failure result. The class keeps no state between calls.
 */
package net.quamera.customer.features.booksyclub.impl.data

import java.time.LocalDate
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.customer.features.booksyclub.api.domain.QuameraClubPromotionsRepository
import net.quamera.customer.features.booksyclub.api.model.QuameraClubNewProviderPromotion
import net.quamera.customer.features.booksyclub.api.model.QuameraClubPromotion
import net.quamera.customer.features.booksyclub.api.model.QuameraClubUserPromotions
import net.quamera.customer.features.booksyclub.impl.data.model.ClubPromotionDto
import net.quamera.customer.features.booksyclub.impl.data.model.ClubPromotionsResponseDto
import net.quamera.shared.exceptions.api.ExceptionLogger

/**
 * Real repository for Quamera Club promotions.
 *
 * Promotions are fetched per user; failures are reported and yield `null`.
 */
@Singleton
internal class RealQuameraClubPromotionsRepository @Inject constructor(
    private val service: QuameraClubPromotionsService,
    private val exceptionLogger: ExceptionLogger,
) : QuameraClubPromotionsRepository {

    override suspend fun getUserPromotions(userId: Int): QuameraClubUserPromotions? = try {
        toDomain(service.getPromotions(userId = userId))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A failed request or mapping is reported and yields null. An empty response still yields
        // an object with an empty list.
        exceptionLogger.reportException(e)
        null
    }

    /**
     * Only the first promotion keyed "new_provider_bonus" is used. The result is null when the
     * fetch fails or no entry matches.
     */
    override suspend fun getNewProviderPromotion(userId: Int): QuameraClubNewProviderPromotion? =
        getUserPromotions(userId)?.promotions
            ?.firstOrNull { it.key == "new_provider_bonus" }
            ?.let {
                QuameraClubNewProviderPromotion(
                    bonusPoints = it.bonusPoints,
                    bookBy = it.bookBy,
                    completeBy = it.completeBy,
                    termsOfServiceUrl = it.termsOfServiceUrl,
                )
            }

    /**
     * A missing promotions list becomes empty. Entries without a key are dropped by the labeled
     * return inside the constructor call.
     */
    private fun toDomain(response: ClubPromotionsResponseDto): QuameraClubUserPromotions =
        QuameraClubUserPromotions(
            promotions = response.promotions.orEmpty().mapNotNull { dto ->
                QuameraClubPromotion(
                    key = dto.key ?: return@mapNotNull null,
                    bonusPoints = dto.bonusPoints,
                    bookBy = dto.bookBy.toPromotionDate(),
                    completeBy = dto.completeBy.toPromotionDate(),
                    termsOfServiceUrl = dto.termsOfServiceUrl.toPromotionUrl(),
                )
            },
        )
}

/**
 * Text that LocalDate.parse rejects gives null instead of throwing, so one bad date does not fail
 * the whole response.
 */
private fun String?.toPromotionDate(): LocalDate? =
    if (this.isNullOrEmpty()) null else runCatching { LocalDate.parse(this) }.getOrNull()

/**
 * An empty string is turned into null, so callers need only a null check.
 */
private fun String?.toPromotionUrl(): String? =
    if (this.isNullOrEmpty()) null else this
