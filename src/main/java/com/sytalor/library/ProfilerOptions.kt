package com.sytalor.library

/**
 * Options for one profiling attempt, handed to Profiler.begin.
 */
class ProfilerOptions
