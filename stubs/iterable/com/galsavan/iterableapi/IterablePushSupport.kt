// Stand-in for the Iterable SDK (not served): logging, running push actions and the app's launch intent.
package com.galsavan.iterableapi

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

object IterableLogger {
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

object IterableActionRunner {
    /**
     * Runs an open-URL action: the configured URL handler gets it first, else a view intent opens
     * it. True when the action was handled.
     */
    @JvmStatic
    fun executeAction(context: Context, action: IterableAction?, source: IterableActionSource): Boolean {
        if (action == null || !action.isOfType(IterableAction.ACTION_TYPE_OPEN_URL)) return false
        val uri = action.data?.let(Uri::parse) ?: return false
        val handler = runCatching { IterableApi.getInstance().config.urlHandler }.getOrNull()
        if (handler?.handleIterableURL(uri, IterableActionContext(source)) == true) return true
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}

object IterableHelper {
    /** The app's launcher intent, or an empty intent for the app's package when it has none. */
    @JvmStatic
    fun getLaunchIntent(context: Context): Intent =
        context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent().setPackage(context.packageName)
}
