/*
 * Converts an access token between its domain model and DTO by copying its value.
 */
package net.quamera.customer.session.impl.data.model

import net.quamera.customer.session.api.model.AccessToken

internal fun AccessToken.toDto() = AccessTokenDto(value = value)
internal fun AccessTokenDto.toDomain() = AccessToken(value = value)
