/*
 * Reports the screen orientation as portrait or landscape and pushes changes to observers. The
 * constructor records the current orientation, then registers component callbacks on the given
 * context. Each configuration change is resolved to an orientation. Only when it differs from the
 * last recorded value is it logged, emitted and stored.
 */
package com.talsano.surveys.platform.orientation

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.models.ScreenOrientation
import com.talsano.surveys.core.providers.ScreenOrientationProvider
import com.talsano.surveys.helpers.Observable

internal class AndroidScreenOrientationProvider(
    private val appContext: Context,
    private val logger: SdkLogger
) : ScreenOrientationProvider, ScreenOrientationChangeNotifier {

    private val orientationObservable = Observable<ScreenOrientation>()
    private var lastOrientation: ScreenOrientation

    init {
        lastOrientation = getCurrentOrientation()
        appContext.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val newOrientation = resolveOrientation(newConfig.orientation)
                // Configuration changes also fire for things other than rotation, such as a locale
                // or font scale change, so this check drops callbacks that leave orientation
                // unchanged.
                if (newOrientation != lastOrientation) {
                    logger.info(
                        "Presentation",
                        "screen orientation changed to: $newOrientation"
                    )
                    orientationObservable.notifyObservers(newOrientation)
                    // Updated after notifying, so observers running during the emit still see the
                    // old value here.
                    lastOrientation = newOrientation
                }
            }

            override fun onLowMemory() {}
        })
    }

    override fun getCurrentOrientation(): ScreenOrientation =
        resolveOrientation(appContext.resources.configuration.orientation)

    override fun observeOrientationChanges(): Observable<ScreenOrientation> = orientationObservable

    /**
     * Any value other than ORIENTATION_LANDSCAPE, including ORIENTATION_UNDEFINED, maps to
     * portrait.
     */
    private fun resolveOrientation(configOrientation: Int): ScreenOrientation =
        if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenOrientation.LANDSCAPE
        } else {
            ScreenOrientation.PORTRAIT
        }
}
