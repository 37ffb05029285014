/*
 * Adds saving a font system to the read-only font system provider.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.TalsanoFontSystem

internal interface TalsanoFontSystemStore : TalsanoFontSystemProvider {
    fun saveFontSystem(fontSystem: TalsanoFontSystem)
}
