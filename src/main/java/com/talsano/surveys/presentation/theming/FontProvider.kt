/*
 * Contract that maps a context and a font style to a nullable typeface.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.Typeface

internal interface FontProvider {

    fun provideFont(context: Context, fontType: FontType): Typeface?
}
