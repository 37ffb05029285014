package com.sytalor.library

import android.content.Context
import android.view.MotionEvent
import com.sytalor.library.internal.EventType
import com.sytalor.library.internal.Impl
import com.sytalor.library.internal.ProfilerOptionsInternal
import com.sytalor.library.internal.Session

/**
 * Entry point of the profiler. initialize opens the session of a merchant; begin, finish and
 * cancel drive one profiling attempt, whose outcome reaches the Listener.
 */
object Profiler {

    private var internalOptions: ProfilerOptionsInternal? = null

    @JvmStatic
    @Throws(ProfilerException::class)
    fun initialize(merchantNumber: Int, context: Context) {
        val applicationContext = context.applicationContext ?: context
        Impl.context = applicationContext
        Impl.resetEventDispatcher()
        Impl.resetTextViewRegister()
        val options = Impl.createOptions(ProfilerOptions())
        Impl.session = Session(merchantNumber, applicationContext, options)
        internalOptions = options
    }

    @JvmStatic
    @Throws(ProfilerException::class)
    fun setLogLevel(level: Int) = Impl.setLogLevel(level)

    @JvmStatic
    @Throws(ProfilerException::class)
    fun setListener(listener: Listener) {
        Impl.listener = listener
        currentSession().setListener(listener)
    }

    @JvmStatic
    @Throws(ProfilerException::class)
    fun begin(options: ProfilerOptions) {
        val session = currentSession()
        internalOptions?.options = options
        session.begin()
    }

    @JvmStatic
    @Throws(ProfilerException::class)
    fun finish() = currentSession().finish()

    @JvmStatic
    @Throws(ProfilerException::class)
    fun cancel() = currentSession().cancel()

    /**
     * Hands a touch to the tasks that listen for touches.
     */
    @JvmStatic
    fun dispatchTouchEvent(event: MotionEvent) {
        val dispatcher = synchronized(Impl.dispatcherLock) { Impl.eventDispatcher }
        dispatcher?.dispatch(EventType.TOUCH, event)
    }

    private fun currentSession(): Session =
        Impl.session ?: throw ProfilerException(IllegalStateException("Profiler is not initialized"))
}
