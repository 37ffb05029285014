package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.TalsanoFontSystem

/**
 * Read-only side of font system storage; TalsanoFontSystemStore adds saving.
 */
internal interface TalsanoFontSystemProvider {
    fun provideFontSystem(): TalsanoFontSystem
}
