package com.talsano.surveys.presentation.page

/**
 * Question that may take over the page submit. Returning `true` from [interceptSubmit]
 * signals that the question runs its own submit flow and later calls [onSubmitRequested].
 */
internal interface SubmitInterceptingQuestion {
    /** Callback that triggers the real page submit. */
    var onSubmitRequested: (() -> Unit)?

    /**
     * @return `true` if the question intercepted the submit,
     *         `false` if the normal submit flow should continue.
     */
    fun interceptSubmit(): Boolean

    /**
     * Called when the page containing this question is attached. Default no-op.
     */
    fun onAttachedToPage() {}
}
