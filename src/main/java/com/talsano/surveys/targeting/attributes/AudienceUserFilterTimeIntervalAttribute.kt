/*
 * Decides whether the current time has passed a threshold, where the threshold is a timestamp
 * trait shifted by the first configured value. The time comes from the injected provider, so tests
 * can fix the clock. Values after the first are ignored.
 */
package com.talsano.surveys.targeting.attributes

import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterTimeIntervalAttributeOperator
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.DateUtils
import com.talsano.surveys.utils.TimestampProvider

/**
 * Compares the current time with the trait's ISO timestamp shifted by the first value.
 */
class AudienceUserFilterTimeIntervalAttribute(
    private val name: String,
    private val operator: AudienceUserFilterTimeIntervalAttributeOperator,
    private val values: List<Long>,
    private val timestampProvider: TimestampProvider
) : AudienceUserFilterAttribute {
    override fun isSatisfiedBy(userTraits: List<UserTrait>): Boolean {
        val userTrait = userTraits.firstOrNull { it.key == name } ?: return false

        // A missing trait has already failed. A null trait value or a null parse result passes
        // only ANY.
        val traitValueTimestamp = (userTrait.value?.let { DateUtils.fromIsoStringToMillis(it) }) ?: return when (operator) {
            AudienceUserFilterTimeIntervalAttributeOperator.ANY -> true
            else -> false
        }

        // The value is added directly to the parsed timestamp, so it must be in the same unit.
        val value = values.firstOrNull() ?: return when (operator) {
            AudienceUserFilterTimeIntervalAttributeOperator.ANY -> true
            else -> false
        }

        return when (operator) {
            // For example, a trait parsed to 1,000,000 with value 86,400,000 sets the threshold at
            // 87,400,000. IS_GREATER_THAN passes once the current time exceeds it, IS_LESS_THAN
            // passes while the time is still below it, and neither passes at exactly equal.
            AudienceUserFilterTimeIntervalAttributeOperator.IS_GREATER_THAN ->
                timestampProvider.currentTimeMillis() > traitValueTimestamp + value
            AudienceUserFilterTimeIntervalAttributeOperator.IS_LESS_THAN ->
                timestampProvider.currentTimeMillis() < traitValueTimestamp + value
            AudienceUserFilterTimeIntervalAttributeOperator.ANY -> true
        }
    }
}
