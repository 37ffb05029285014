/*
 * Wraps a PaddingValues in an anonymous PaddingValues that keeps one axis and reports zero on the
 * other, so one padding can be split into a horizontal and a vertical part. The wrappers store no
 * numbers: each call asks the wrapped instance again, so later changes in it show through.
 */
package net.quamera.customer.basic.android.utils.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Converts [PaddingValues] to horizontal values only. The vertical [PaddingValues.calculateTopPadding] and
 * [PaddingValues.calculateBottomPadding] are set to 0.
 */
fun PaddingValues.horizontal(): PaddingValues {
    // Captured first because inside the object expression below, this would mean the anonymous
    // object, not the receiver.
    val paddingValues = this
    return object : PaddingValues {
        /**
         * The layout direction is passed through, so start and end padding still land on the side
         * that the direction gives.
         */
        override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
            paddingValues.calculateLeftPadding(layoutDirection)

        override fun calculateTopPadding(): Dp = 0.dp

        override fun calculateRightPadding(layoutDirection: LayoutDirection) =
            paddingValues.calculateRightPadding(layoutDirection)

        override fun calculateBottomPadding(): Dp = 0.dp
    }
}

/**
 * Converts [PaddingValues] to vertical values only. The horizontal [PaddingValues.calculateLeftPadding] and
 * [PaddingValues.calculateRightPadding] are set to 0.
 */
fun PaddingValues.vertical(): PaddingValues {
    val paddingValues = this
    return object : PaddingValues {
        override fun calculateLeftPadding(layoutDirection: LayoutDirection) = 0.dp

        override fun calculateTopPadding(): Dp = paddingValues.calculateTopPadding()

        override fun calculateRightPadding(layoutDirection: LayoutDirection) = 0.dp

        override fun calculateBottomPadding(): Dp = paddingValues.calculateBottomPadding()
    }
}
