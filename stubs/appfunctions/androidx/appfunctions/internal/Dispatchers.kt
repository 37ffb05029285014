// Stand-in for androidx.appfunctions (not served): the dispatcher calls start on.
package androidx.appfunctions.internal

import kotlinx.coroutines.CoroutineDispatcher

object Dispatchers {
    val main: CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.Main
}
