package com.talsano.surveys.entities.attributes

import androidx.annotation.DrawableRes
import com.talsano.surveys.R

/**
 * The selection mark drawn beside an answer option.
 */
enum class MicroTalsanoSelectionType(@DrawableRes val drawableRes: Int) {
    Radio(R.drawable.talsano_micro_radio),
    Checkbox(R.drawable.talsano_micro_checkbox),
}
