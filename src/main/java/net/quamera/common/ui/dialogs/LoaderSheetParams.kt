/*
 * Describes what a loader bottom sheet shows: a Loading state, a Result state with a severity type
 * and an exit mode, or a Custom state that carries only an outside-click handler.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.runtime.Stable
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableItem

sealed class LoaderSheetParams {

    /**
     * Null by default; Loading and Result override text with a non-null String, so only Custom
     * leaves it null.
     */
    open val text: String? = null
    open val paragraph: String? = null

    @Stable
    data class Loading(
        override val text: String,
        override val paragraph: String? = null,
        val customLoaderAnimation: CustomLoaderAnimationParams? = null,
    ) : LoaderSheetParams() {

        @Stable
        data class CustomLoaderAnimationParams(
            val animationResId: Int,
            val size: Int,
        )
    }

    @Stable
    data class Result(
        override val text: String,
        override val paragraph: String? = null,
        val type: Type,
        val exitMode: ExitMode,
    ) : LoaderSheetParams() {

        enum class Type {
            Success, Warning, Failure
        }

        /**
         * Close always derives closeIcon from its own onClick, while Buttons takes closeIcon as a
         * parameter that defaults to hidden.
         */
        sealed class ExitMode(open val closeIcon: ClickableItem) {
            @Stable
            data class Close(
                val onClick: () -> Unit
            ) : ExitMode(ClickableItem.Show(onClick))

            /**
             * firstButtonParams is required and the other two are optional, so this mode holds one
             * to three buttons.
             */
            @Stable
            data class Buttons(
                override val closeIcon: ClickableItem = ClickableItem.Hide,
                val firstButtonParams: ActionButtonParams,
                val secondButtonParams: ActionButtonParams? = null,
                val thirdButtonParams: ActionButtonParams? = null,
            ) : ExitMode(closeIcon)
        }
    }

    @Stable
    data class Custom(val onOutsideClick: () -> Unit) : LoaderSheetParams()

    /**
     * True for Custom and for Result with Buttons, false otherwise: a Result with Close(onClick =
     * {}) gives false.
     */
    fun isCustomResultOrResultWithButtons(): Boolean {
        return when (this) {
            is Custom -> true
            is Result -> when (this.exitMode) {
                is Result.ExitMode.Buttons -> true
                else -> false
            }
            else -> false
        }
    }

    companion object
}
