/*
 * Wraps a Compose header in a classic LinearLayout so XML layouts and view code can show it. The
 * binding's ComposeView gets its content once in init, and that content reads params on each
 * composition.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.utils.extensions.inflateView

class HeaderSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewComposeBinding = inflateView(R.layout.view_compose)

    /**
     * Compose state, so assigning it from view code recomposes the header; it starts null, which
     * draws nothing until set.
     */
    var params : HeaderSmallParams? by mutableStateOf(null)

    init {
        binding.composeView.setContent {
            QuameraCustomerTheme {
                // A delegated var can't be smart-cast, so let takes a local non-null copy for this
                // composition.
                params?.let { params->
                    HeaderSmall(params)
                }
            }
        }
    }
}
