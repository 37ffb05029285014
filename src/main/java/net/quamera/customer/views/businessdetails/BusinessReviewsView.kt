/*
 * A Hilt-injected custom view shows business reviews in a Compose view under the app theme. Params
 * and the bottom inset are Compose state, so assign and applyInsetBottom each trigger
 * recomposition without rebuilding the content. Nothing is drawn until assign supplies params.
 */
package net.quamera.customer.views.businessdetails

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.features.businessdetails.impl.reviews.navigation.BusinessReviewsNavigator
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.compose.businessdetails.BusinessReviews
import net.quamera.customer.views.compose.businessdetails.BusinessReviewsParams

@AndroidEntryPoint
class BusinessReviewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_BusinessReviewsView(context, attrs) {

    /**
     * Hilt fills this through the generated Hilt_BusinessReviewsView superclass.
     */
    @Inject
    internal lateinit var navigator: BusinessReviewsNavigator

    private var params: BusinessReviewsParams? by mutableStateOf(null)

    /**
     * The inset starts at 0, so reviews have no bottom inset until applyInsetBottom runs. It can
     * be set before or after assign.
     */
    private var insetBottom: Int by mutableStateOf(0)

    /**
     * Inflated during property initialisation, which runs before the init block that sets content
     * on it.
     */
    private val binding: ViewComposeBinding =
        inflateView(R.layout.view_compose)

    init {
        binding.composeView.setContent {
            QuameraCustomerTheme {
                params?.let {
                    BusinessReviews(
                        params = it,
                        insetBottom = insetBottom,
                    )
                }
            }
        }
    }

    fun assign(businessReviewsParams: BusinessReviewsParams) {
        this.params = businessReviewsParams
    }

    fun applyInsetBottom(insetBottom: Int) {
        this.insetBottom = insetBottom
    }
}
