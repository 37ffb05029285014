/*
 * Exposes a stream that emits the new screen orientation each time it changes.
 */
package com.talsano.surveys.platform.orientation

import com.talsano.surveys.core.models.ScreenOrientation
import com.talsano.surveys.helpers.Observable

internal interface ScreenOrientationChangeNotifier {
    fun observeOrientationChanges(): Observable<ScreenOrientation>
}
