package com.sytalor.library

/**
 * Thrown by the profiler API when a call fails; the cause tells the kind of failure.
 */
open class ProfilerException : Exception {
    constructor() : super()

    constructor(cause: Throwable?) : super(cause)
}
