/*
 * Compares the provider's current orientation with the configured orientation strings and inverts
 * the result when exclude is set.
 */
package com.talsano.surveys.core.targeting.audience

import com.talsano.surveys.core.models.ScreenOrientation
import com.talsano.surveys.core.providers.ScreenOrientationProvider

class ScreenOrientationAudienceFilter(
    private val values: List<String>,
    private val exclude: Boolean,
    private val screenOrientationProvider: ScreenOrientationProvider
) : AudienceFilter {
    override fun isSatisfied(): Boolean {
        val currentOrientation = screenOrientationProvider.getCurrentOrientation()
        // Strings that fromString turns into null are dropped. With an empty or unrecognised list
        // nothing matches, so an excluding filter passes.
        val matches = values.mapNotNull { ScreenOrientation.fromString(it) }.contains(currentOrientation)
        return if (exclude) !matches else matches
    }
}
