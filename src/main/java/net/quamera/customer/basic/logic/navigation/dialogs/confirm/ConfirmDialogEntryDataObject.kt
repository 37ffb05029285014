/*
 * Packs what a confirmation dialog shows and does into a navigation entry object: an optional
 * image, texts and alert, a required first button, up to three more buttons, and an optional
 * footer. The second constructor turns a circle modal icon into image params and passes everything
 * else unchanged to the primary one. Callbacks are marked transient, so when these objects are
 * serialized only texts and button types are kept, not the lambdas.
 */
package net.quamera.customer.basic.logic.navigation.dialogs.confirm

import java.io.Serializable
import kotlin.jvm.Transient

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class ConfirmDialogEntryDataObject @JvmOverloads constructor(
    val image: ConfirmDialogParams.ImageParams?,
    val header: String?,
    val subheader: String? = null,
    val paragraph: String?,
    val alertParams: AlertParams? = null,
    val firstButton: ButtonData,
    val secondButton: ButtonData? = null,
    val thirdButton: ButtonData? = null,
    val destructiveButton: ButtonData? = null,
    val footerText: FooterTextData? = null,
    val canBeDismissed: Boolean = true,
    @Transient val onDismiss: (() -> Unit)? = null,
) : CommonEntryDataObject() {

    // Wraps the circle modal icon into image params
    @JvmOverloads
    constructor(
        icon: CircleModalIconParams?,
        header: String?,
        subheader: String? = null,
        paragraph: String?,
        alertParams: AlertParams? = null,
        firstButton: ButtonData,
        secondButton: ButtonData? = null,
        thirdButton: ButtonData? = null,
        destructiveButton: ButtonData? = null,
        footerText: FooterTextData? = null,
        canBeDismissed: Boolean = true,
        onDismiss: (() -> Unit)? = null,
    ) :
            this(
                image = icon?.let { ConfirmDialogParams.ImageParams.CircleModalIcon(it) },
                header = header,
                subheader = subheader,
                paragraph = paragraph,
                alertParams = alertParams,
                firstButton = firstButton,
                secondButton = secondButton,
                thirdButton = thirdButton,
                destructiveButton = destructiveButton,
                footerText = footerText,
                canBeDismissed = canBeDismissed,
                onDismiss = onDismiss
            )

    /**
     * When no type is given, a button uses the primary type in the Sea color.
     */
    class ButtonData(
        val text: String,
        val type: ActionButtonParams.Type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea),
        @Transient val onClick: () -> Unit,
    ) : Serializable {
        // Offers the (text, onClick) form as a real constructor that Java callers can use, since
        // the primary constructor has no @JvmOverloads.
        constructor(
            text: String,
            onClick: () -> Unit,
        ) : this(
            text, ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea), onClick
        )
    }

    /**
     * The handler, if present, receives a view model and the name of the clicked tag.
     */
    class FooterTextData(
        val textWithClickableTags: String,
        @Transient val onTagClicked: ((viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>, tag: String) -> Unit)? = null,
    ) : Serializable
}
