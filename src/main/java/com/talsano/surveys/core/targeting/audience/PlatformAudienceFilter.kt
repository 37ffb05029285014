/*
 * Passes when currentPlatform exactly equals one of the values, or, when exclude is set, when it
 * matches none of them.
 */
package com.talsano.surveys.core.targeting.audience

class PlatformAudienceFilter(
    private val values: List<String>,
    private val exclude: Boolean
) : AudienceFilter {
    override fun isSatisfied(): Boolean {
        val matches = values.contains(currentPlatform)
        return if (exclude) !matches else matches
    }
}
