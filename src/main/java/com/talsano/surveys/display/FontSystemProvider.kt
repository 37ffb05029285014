/*
 * Declares the read side for the font system used by display code.
 */
package com.talsano.surveys.display

import com.talsano.surveys.TalsanoFontSystem

interface FontSystemProvider {
    fun provideFontSystem(): TalsanoFontSystem
}
