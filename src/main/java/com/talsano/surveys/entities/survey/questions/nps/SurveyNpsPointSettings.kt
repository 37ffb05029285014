package com.talsano.surveys.entities.survey.questions.nps

/**
 * A null or empty commentScores list allows a comment for any non-null score.
 */
fun SurveyNpsPointSettings.isCommentAvailableFor(score: Int?): Boolean {
    return score != null &&
            addComment &&
            commentScores?.takeUnless { it.isEmpty() }
                ?.any { it.value == score }
                ?: true
}
