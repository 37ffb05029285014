/*
 * Checks a BLIK code and returns a nullable message; CODE_LENGTH also caps BlikCodeField input.
 */
package net.quamera.customer.features.blik.api.domain

import net.quamera.shared.resources.text.TextResource

interface ValidateBlikCodeUseCase {
    companion object {
        const val CODE_LENGTH = 6
    }

    operator fun invoke(code: String): TextResource?
}
