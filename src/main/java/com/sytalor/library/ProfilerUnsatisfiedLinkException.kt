package com.sytalor.library

/**
 * Thrown when the native part of the profiler is not loaded.
 */
class ProfilerUnsatisfiedLinkException(cause: UnsatisfiedLinkError) : ProfilerException(cause)
