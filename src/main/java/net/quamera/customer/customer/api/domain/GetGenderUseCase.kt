/*
 * Contract for a use case that exposes the gender as a flow; emitted values may be null.
 */
package net.quamera.customer.customer.api.domain

import kotlinx.coroutines.flow.Flow

import net.quamera.customer.customer.api.model.Gender

fun interface GetGenderUseCase {

    operator fun invoke(): Flow<Gender?>
}
