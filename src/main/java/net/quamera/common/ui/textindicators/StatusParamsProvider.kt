/*
 * Supplies every `StatusParams.Type` constant, in declaration order, so the Status preview renders
 * each type once.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

import net.quamera.common.ui.textindicators.StatusParams.Type

class StatusParamsProvider : PreviewParameterProvider<Type> {
    override val values: Sequence<Type> = StatusParams.Type.values().asSequence()
}
