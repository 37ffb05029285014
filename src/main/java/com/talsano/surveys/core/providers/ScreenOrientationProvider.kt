/*
 * Gives the orientation at the moment of the call, with the targeting type seen under its core
 * alias.
 */
package com.talsano.surveys.core.providers

import com.talsano.surveys.core.models.ScreenOrientation

interface ScreenOrientationProvider {
    fun getCurrentOrientation(): ScreenOrientation
}
