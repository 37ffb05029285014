package com.talsano.surveys.core.targeting

/**
 * Whether the survey won its percentage draw.
 */
data class SurveyChanceResult(val isSelected: Boolean)
