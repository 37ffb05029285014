/*
 * Tests one file-upload condition against an answer's attached-file flag.
 */
package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

internal data class DisplayLogicFileUploadGroup(
    val condition: DisplayLogicFileUploadGroupCondition,
) : DisplayLogicGroup<QuestionAnswered.FileUpload> {

    override fun isSatisfiedBy(answer: QuestionAnswered.FileUpload): Boolean {
        return when (condition) {
            DisplayLogicFileUploadGroupCondition.QUESTION_IS_ANSWERED -> answer.hasAttachedFiles
            DisplayLogicFileUploadGroupCondition.QUESTION_IS_NOT_ANSWERED -> !answer.hasAttachedFiles
            // HAS_ANY_VALUE holds whether or not files are attached, so it matches every
            // file-upload answer it is asked about.
            DisplayLogicFileUploadGroupCondition.HAS_ANY_VALUE -> true
        }
    }
}
