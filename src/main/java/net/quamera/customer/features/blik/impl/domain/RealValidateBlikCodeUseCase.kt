/*
 * Checks a BLIK code by its length alone, returning null when the code is acceptable and a text
 * resource describing the error otherwise.
 */
package net.quamera.customer.features.blik.impl.domain

import javax.inject.Inject

import net.quamera.customer.basic.R
import net.quamera.customer.features.blik.api.domain.ValidateBlikCodeUseCase
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

class RealValidateBlikCodeUseCase @Inject constructor() : ValidateBlikCodeUseCase {

    override fun invoke(code: String): TextResource? = when {
        // Only the length is checked, so any six characters pass, for example "12a456".
        code.length == 6 -> null
        // Empty input gets its own message, while other lengths such as 5 or 7 get the length
        // error.
        code.isEmpty() -> textResource(R.string.blik_code_empty_error)
        else -> textResource(R.string.blik_code_length_error)
    }
}
