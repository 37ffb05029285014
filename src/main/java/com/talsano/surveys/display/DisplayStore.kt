package com.talsano.surveys.display

import com.talsano.surveys.infrastructure.storage.interfaces.TalsanoFontSystemProvider

/**
 * The display settings the app sets: font system and theme mode. reset returns both to their
 * defaults.
 */
internal interface DisplayStore : FontSystemStore, ThemeModeStore, TalsanoFontSystemProvider {
    fun reset()
}
