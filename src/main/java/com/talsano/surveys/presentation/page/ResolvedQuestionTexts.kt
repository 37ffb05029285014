/*
 * Groups seven strings for one question page into a single immutable data class with generated
 * equality.
 */
package com.talsano.surveys.presentation.page

internal data class ResolvedQuestionTexts(
    val title: String,
    val introduction: String,
    val questionLabel: String,
    val commentHint: String,
    val addFileLabel: String,
    val uploadingLabel: String,
    val stillUploadingLabel: String,
)
