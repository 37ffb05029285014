/*
 * Adds a setter to font lookup, so one object both stores and serves the font system.
 */
package com.talsano.surveys.display

import com.talsano.surveys.TalsanoFontSystem

interface FontSystemStore : FontSystemProvider {
    fun saveFontSystem(fontSystem: TalsanoFontSystem)
}
