/*
 * Loads the native library when the companion is first used and holds process-wide state:
 * application context, session, listener, event dispatcher and text-view register. Two monitors
 * guard this state: dispatcherLock covers the dispatcher and registerLock covers the register.
 * resetEventDispatcher and resetTextViewRegister install fresh instances. createOptions copies the
 * current references into a ProfilerOptionsInternal, so a reset after createOptions does not reach
 * options already built. setLogLevel forwards to native code and turns its integer result into
 * exceptions.
 */
package com.sytalor.library.internal

import android.content.Context
import com.sytalor.library.Listener
import com.sytalor.library.ProfilerException
import com.sytalor.library.ProfilerOptions
import com.sytalor.library.ProfilerUnsatisfiedLinkException
import com.sytalor.library.internal.loggers.ErrorReportHub
import com.getkeepsafe.relinker.ReLinker

abstract class Impl {

    companion object {
        @JvmField
        var context: Context?
        @JvmField
        var counter = 0
        @JvmField
        val dispatcherLock: Any
        @JvmField
        var eventDispatcher: EventDispatcher? = null
        @JvmField
        var listener: Listener? = null
        @JvmField
        var session: Session?
        @JvmField
        var textViewRegister: TextViewRegister? = null
        @JvmField
        val registerLock = Any()

        init {
            // Load the native library through ReLinker, falling back to System.loadLibrary
            try {
                // The Application is fetched by reflection from ActivityThread.currentApplication;
                // any exception here falls back to System.loadLibrary.
                ReLinker.loadLibrary(
                    Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentApplication")
                        .invoke(null) as Context?,
                    "daredevil"
                )
            } catch (e: Exception) {
                ErrorReportHub.report(
                    "libraryLoader",
                    "loadLibrary",
                    "ReLinker failed to load library.",
                    e
                )
                try {
                    System.loadLibrary("daredevil")
                } catch (e2: UnsatisfiedLinkError) {
                    // If both loaders fail, the error is only reported, so class init completes
                    // and later native calls throw UnsatisfiedLinkError, which setLogLevel turns
                    // into ProfilerUnsatisfiedLinkException.
                    ErrorReportHub.report(
                        "libraryLoader",
                        "loadLibrary",
                        "System failed to load library. " + e2.javaClass.name + ": " + e2.message
                    )
                }
            }
            dispatcherLock = Any()
            listener = null
            context = null
            session = null
            eventDispatcher = null
            textViewRegister = null
        }

        @JvmStatic
        fun createOptions(options: ProfilerOptions): ProfilerOptionsInternal {
            // Passing registerLock lets code holding these options lock the same monitor that
            // resetTextViewRegister uses.
            val internal = ProfilerOptionsInternal(registerLock)

            synchronized(dispatcherLock) {
                internal.eventBus = eventDispatcher
                internal.options = options
            }
            synchronized(registerLock) {
                internal.textViewRegister = textViewRegister
                return internal
            }
        }

        @JvmStatic
        fun resetTextViewRegister() {
            synchronized(registerLock) { textViewRegister = TextViewRegister() }
        }

        @JvmStatic
        @Throws(ProfilerException::class)
        fun setLogLevel(level: Int) {
            // Exceptions other than a missing native link are reported and treated as code 1,
            // which gives a ProfilerException with no cause.
            val code = try {
                nativeSetLogLevel(level)
            } catch (e: UnsatisfiedLinkError) {
                throw ProfilerUnsatisfiedLinkException(e)
            } catch (e: Exception) {
                ErrorReportHub.report("ImplLogger", "callNativeMethod", "API call failed.", e)
                1
            }
            // For example, a native return of 3 throws a ProfilerException wrapping
            // IllegalStateException; any code outside 0..3 throws one with no cause.
            when (code) {
                0 -> return
                1 -> throw ProfilerException(null as Throwable?)
                2 -> throw ProfilerException(IllegalArgumentException())
                3 -> throw ProfilerException(IllegalStateException())
                else -> throw ProfilerException()
            }
        }

        /**
         * The application context that Profiler.initialize stored.
         */
        @JvmStatic
        fun getImplApplicationContext(): Context =
            context ?: throw IllegalStateException("Profiler is not initialized")

        @JvmStatic
        fun resetEventDispatcher() {
            synchronized(dispatcherLock) { eventDispatcher = EventDispatcher() }
        }

        @JvmStatic
        private external fun nativeSetLogLevel(level: Int): Int
    }

}
