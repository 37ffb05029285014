/*
 * Outcome of staging a file: its staged byte size, or one of three other cases.
 */
package com.talsano.surveys.platform.files

internal sealed interface StagingResult {
    data class Staged(val sizeBytes: Long) : StagingResult
    data object OverLimit : StagingResult
    data object Unreadable : StagingResult
    data object Empty : StagingResult
}
