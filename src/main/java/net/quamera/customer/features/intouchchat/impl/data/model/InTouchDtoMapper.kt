/*
 * Converts config between the nullable Gson form and the non-null domain form.
 */
package net.quamera.customer.features.intouchchat.impl.data.model

import net.quamera.customer.features.intouchchat.impl.domain.model.InTouchConfig

/**
 * Missing fields become empty strings, so a null field comes back from toDto as an empty string
 * rather than null.
 */
internal fun InTouchConfigDto.toDomain(): InTouchConfig {
    return InTouchConfig(
        apiKey = this.apiKey ?: "",
        streamUserId = this.streamUserId ?: ""
    )
}

internal fun InTouchConfig.toDto(): InTouchConfigDto {
    return InTouchConfigDto(
        apiKey = this.apiKey,
        streamUserId = this.streamUserId
    )
}
