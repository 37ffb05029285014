/*
 * Holds the configuration for a sheet header as one choice from a sealed set of header kinds, each
 * carrying an optional title and the click callbacks its buttons need.
 */
package net.quamera.common.ui.dialogs

import net.quamera.common.ui.utils.ClickableContent

data class SheetHeaderParams(
    val type: Type
) {

    companion object;

    sealed class Type {

        /**
         * Every variant except Empty overrides this from its constructor, so Empty always reports
         * null.
         */
        open val title: String? = null

        data class Dismiss(
            override val title: String? = null,
            val onClick: () -> Unit
        ) : Type()

        data class Done(
            override val title: String? = null,
            val customText: String? = null,
            val onClick: () -> Unit
        ) : Type()

        /**
         * Requires confirmText but leaves cancelText optional; confirmEnabled defaults to true.
         */
        data class CancelAndConfirm(
            val confirmText: String,
            val confirmEnabled: Boolean = true,
            override val title: String? = null,
            val cancelText: String? = null,
            val onCancelClick: () -> Unit,
            val onConfirmClick: () -> Unit
        ) : Type()

        data class Back(
            override val title: String? = null,
            val onClick: () -> Unit,
            val rightButton: ClickableContent<String>? = null
        ) : Type()

        data class Cancel(
            override val title: String? = null,
            val onClick: () -> Unit,
        ) : Type()

        data class Close(
            override val title: String? = null,
            val onClick: () -> Unit,
        ) : Type()

        data object Empty : Type()
    }
}
