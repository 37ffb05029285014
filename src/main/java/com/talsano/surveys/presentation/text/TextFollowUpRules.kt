/*
 * Decides whether a text question may offer another follow-up. Enabled needs a limit and a
 * positive question count; available also needs answers provided, edits remaining and no reached
 * limit.
 */
package com.talsano.surveys.presentation.text

internal object TextFollowUpRules {

    fun isFollowUpEnabled(followUpLimit: Int?, followUpQuestionCount: Int?): Boolean {
        if (followUpLimit == null) return false
        return followUpQuestionCount != null && followUpQuestionCount > 0
    }

    fun isFollowUpAvailable(
        followUpLimit: Int?,
        followUpQuestionCount: Int?,
        answerItemCount: Int,
        areCurrentAnswersProvided: Boolean,
        followUpEditsRemaining: Int?,
    ): Boolean {
        if (!isFollowUpEnabled(followUpLimit, followUpQuestionCount)) return false
        val followUpCount = followUpQuestionCount ?: return false
        // Example: with a count of 2, the limit is reached at exactly 3 answer items.
        val isAtLimit = answerItemCount == followUpCount + 1
        // A null edit count counts as zero.
        val hasEditsLeft = (followUpEditsRemaining ?: 0) > 0
        return !isAtLimit && areCurrentAnswersProvided && hasEditsLeft
    }
}
