/*
 * Hosts a Compose tertiary "show more slots" button inside a classic FrameLayout so XML layouts
 * can use it. The button is set up once at construction, and each tap is forwarded to a callback
 * that callers may assign at any time.
 */
package net.quamera.customer.views.booking

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.utils.extensions.inflateView

class ShowMoreSlotsButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Property initializers and init blocks run in declaration order, so binding is ready before
     * init reads it.
     */
    private val binding: ViewComposeBinding = inflateView(R.layout.view_compose)

    /**
     * Read on each tap, so later assignments take effect; while null, taps do nothing.
     */
    var onClicked: (() -> Unit)? = null

    init {
        binding.composeView.setContent {
            // Padding sits outside the required 40dp height, so the view takes 18 + 40 + 18 = 76dp
            // vertically.
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = context.getString(R.string.timeslots_show_more_slots),
                    icon = IconParams(iconId = R.drawable.control_right_arrow_small, iconTint = QuameraColor.ContentSea),
                ),
                color = ActionButtonParams.TertiaryColor.Sea,
                modifier = Modifier
                    .padding(vertical = 18.dp)
                    .requiredHeight(40.dp),
                size = ActionButtonParams.Size.Medium,
                onClick = {
                    onClicked?.invoke()
                }
            )
        }
    }
}
