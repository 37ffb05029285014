// Stand-in for the Iterable SDK (not served): decides whether an arriving in-app message is shown.
package com.galsavan.iterableapi

fun interface IterableInAppHandler {

    fun onNewInApp(message: IterableInAppMessage): InAppResponse

    enum class InAppResponse { SHOW, SKIP }
}
