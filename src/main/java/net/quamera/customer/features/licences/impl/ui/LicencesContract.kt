/*
 * Defines the licences screen's MVI contract: the displayed state, the user intents the view model
 * handles, and the one-off navigation side effects it emits.
 */
package net.quamera.customer.features.licences.impl.ui

import androidx.annotation.StringRes
import net.quamera.customer.basic.R
import net.quamera.customer.features.licences.api.domain.Licence
import net.quamera.customer.features.licences.impl.domain.LicenceContent

internal interface LicencesContract {

    /**
     * The defaults show the general licences title with empty plain text until loaded content
     * replaces them.
     */
    data class State(
        @StringRes val header: Int = R.string.options_licences,
        val content: LicenceContent = LicenceContent.PlainText("")
    )

    sealed interface Intent {
        data class LinkClick(val link: String) : Intent
        data object BackClick : Intent
    }

    sealed interface SideEffect {
        data object NavigateBack : SideEffect
        data class NavigateToLicence(val licence: Licence) : SideEffect
    }

}
