// Stand-in for the Iterable SDK (not served): where an action came from and who handles its URLs.
package com.galsavan.iterableapi

import android.net.Uri

enum class IterableActionSource { PUSH, APP_LINK, IN_APP, EMBEDDED }

class IterableActionContext(val source: IterableActionSource)

fun interface IterableUrlHandler {
    fun handleIterableURL(uri: Uri, actionContext: IterableActionContext): Boolean
}
