/*
 * Hosts a Compose search field inside a classic FrameLayout, so view-based screens can use it as a
 * tap target. The field shows only a hint, and clicks reported by Search are forwarded to the
 * mutable onClicked callback.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import kotlin.jvm.JvmOverloads
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.utils.extensions.inflateView

class HomeSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewComposeBinding =
        inflateView(R.layout.view_compose)

    /**
     * Read when each click arrives, so it can be set after construction; while it is null, clicks
     * do nothing.
     */
    var onClicked: (() -> Unit)? = null

    init {
        binding.composeView.setContent {
            QuameraCustomerTheme {
                // Empty text, enabled = false and a no-op onValueChange keep the field from
                // editing. The remember calls keep both lambdas the same object across
                // recompositions.
                Search(
                    params = SearchParams(
                        text = "",
                        hint = stringResource(R.string.search_what),
                        color = SearchParams.Color.Gray,
                        size = SearchParams.Size.Large,
                        enabled = false,
                        onValueChange = remember { { _: String -> } },
                        onClick = remember(this) { { onClicked?.invoke() } },
                    ),
                    modifier = Modifier.testTag("home_search_view_search")
                )
            }
        }
    }
}
