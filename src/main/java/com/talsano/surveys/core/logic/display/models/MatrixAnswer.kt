package com.talsano.surveys.core.logic.display.models

/**
 * The column answerId chosen in the matrix row questionId.
 */
data class MatrixAnswer(
    val questionId: Long,
    val answerId: Long,
)
