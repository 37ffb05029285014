/*
 * Describes an empty-state view as a size mode plus one of a fixed set of illustrations, where
 * each mode may carry texts made of a required header and an optional description.
 */
package net.quamera.common.ui.emptystate

import androidx.compose.runtime.Immutable

data class EmptyStateParams(
    val mode: Mode,
    val imageType: ImageType,
) {
    sealed class Mode {
        abstract val texts: Texts?

        @Immutable
        data class Large(override val texts: Texts? = null) : Mode()

        @Immutable
        data class Medium(override val texts: Texts? = null) : Mode()

        @Immutable
        data class Small(override val texts: Texts.Header? = null) : Mode()
    }

    sealed class Texts {
        abstract val header: String
        /**
         * Stays null unless overridden, and only HeaderAndDescription supplies one.
         */
        open val description: String? = null

        @Immutable
        data class Header(override val header: String) : Texts()

        @Immutable
        data class HeaderAndDescription(
            override val header: String,
            override val description: String,
        ) : Texts()
    }

    enum class ImageType {
        Elements,
        Business,
        Localization,
        Search,
        MembershipCard,
        Stock,
        GiftCard,
        CreditCard,
        Receipt,
        Comments,
        Photos,
        Reviews,
    }

    companion object
}
