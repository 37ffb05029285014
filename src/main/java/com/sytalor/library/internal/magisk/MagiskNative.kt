package com.sytalor.library.internal.magisk

// Checks made by the profiler's native library (loaded by Impl); they throw UnsatisfiedLinkError
// when it is not loaded.

external fun isMagiskBinaryPresent(): Boolean

external fun isMagiskDenylistEnforced(): Boolean

external fun isMagiskModuleLoaded(): Boolean

external fun getMagiskVersionCode(): Int

external fun isMagiskManagerInstalled(): Boolean
