/*
 * Shows a snack bar whose description and install button text come from string resources, and runs
 * a callback supplied by the caller when that button is tapped. The view inflates a layout that
 * holds a Compose host. show() fills that host with the snack bar and then makes the view visible.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import net.quamera.common.ui.banners.SnackBar
import net.quamera.common.ui.banners.SnackBarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.utils.extensions.inflateView

class InstallUpdateSnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The binding is built while the view is constructed, so composeView already exists when
     * show() first runs.
     */
    private var binding = inflateView<ViewComposeBinding>(R.layout.view_compose)

    fun show(
        onInstallClicked: () -> Unit,
    ) {
        // setContent replaces any earlier composition, so calling show() again rebuilds the snack
        // bar around the newest onInstallClicked.
        binding.composeView.setContent {
            // The title is null and the header icon's click handler is empty, so the button is the
            // only element that reaches the caller's callback.
            SnackBar(
                params = SnackBarParams(
                    title = null,
                    description = resources.getString(R.string.in_app_update_downloaded),
                    headerIcon = ClickableContent(
                        content = R.drawable.control_info_circle_fill_off,
                        onClick = {}
                    ),
                    button = ActionButtonParams.createPrimary(
                        content = ActionButtonParams.Content.Text(resources.getString(R.string.in_app_update_install)),
                        color = ActionButtonParams.PrimaryColor.White,
                        size = ActionButtonParams.Size.Medium,
                        onClick = { onInstallClicked() }
                    )
                )
            )
        }
        // The view becomes visible only here, after its content is set; until show() runs, its
        // visibility is whatever the layout or the caller gave it.
        visibility = View.VISIBLE
    }
}
