package net.quamera.common.ui.buttons

import net.quamera.common.ui.theme.AccentColor

/** `params(size)` zwraca parametry chipa dla danego rozmiaru. */
internal data class ChipsPreviewParams(
    val localAccent: AccentColor? = null,
    val params: (ChipsParams.Size) -> ChipsParams,
)
