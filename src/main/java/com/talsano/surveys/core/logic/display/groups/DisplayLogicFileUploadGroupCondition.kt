/*
 * Lists the conditions a file-upload display group can test.
 */
package com.talsano.surveys.core.logic.display.groups

internal enum class DisplayLogicFileUploadGroupCondition {
    QUESTION_IS_ANSWERED,
    QUESTION_IS_NOT_ANSWERED,
    HAS_ANY_VALUE,
}
