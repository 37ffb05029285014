/*
 * Shows the splash screen. A Lottie animation plays once in the centre and then tells
 * SplashViewModel it has finished, while a "Loading" label with cycling dots fades in at the
 * bottom whenever the view model's showLoadingText flow is true. The activity lifecycle is
 * forwarded to the view model: onCreate makes sure an entry data extra exists before the base
 * class runs, then hands over any deep link URI, and onStart and onNewIntent notify it as well.
 */
package net.quamera.customer

import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.SplashViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

class SplashActivity : BaseComposeViewModelActivity<SplashViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The default extra is added before super.onCreate, so it is already on the intent when
        // the base class runs its own creation logic.
        if (intent != null && !intent.hasExtra("entry_data_object")) {
            // Default entry data when the intent carries none
            intent.putExtra("entry_data_object", SplashViewModel.EntryDataObject())
        }
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the view model is only used once base setup is done;
        // it is skipped when the intent has no data URI.
        intent?.data?.let {
            viewModel.handleInitialDeepLink(it)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onActivityStart()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only notifies the view model; the new intent itself is not passed on.
        viewModel.onNewIntent()
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(SplashPreviewProvider::class) viewModelSupplier: @Composable () -> SplashViewModel
    ) {
        // Delegates to the base implementation; the annotation lets previews supply the view model
        // through SplashPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SplashViewModel) {

        // Collection is lifecycle-aware, so updates are not collected while the activity is below
        // the started state.
        val showLoadingText by viewModel.showLoadingText.collectAsStateWithLifecycle()

        Box(
            modifier = getDefaultRootModifier(QuameraTheme.colors.transparent),
            contentAlignment = Alignment.TopStart,
        ) {
            SplashAnimation(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 50.dp),
                onAnimationFinished = { viewModel.onSplashAnimationFinished() }
            )

            if (showLoadingText) {
                // The Animatable is remembered inside the if block, so if showLoadingText turns
                // false and then true again, alpha restarts at 0 and the 500 ms fade runs again.
                val alpha = remember { Animatable(0f) }
                // Keyed on Unit, this effect runs once each time the block enters composition.
                LaunchedEffect(key1 = Unit, block = {
                    alpha.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = ALPHA_ANIMATION_DURATION.toInt(DurationUnit.MILLISECONDS),
                            easing = FastOutSlowInEasing
                        )
                    )
                })

                LoadingWithAnimatedDots(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .alpha(alpha.value)
                        .padding(bottom = 24.dp)
                )
            }
        }
    }

    @Composable
    private fun SplashAnimation(
        modifier: Modifier = Modifier,
        numberOfAnimations: Int = 1,
        onAnimationFinished: () -> Unit,
    ) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.minisplash)
        )
        val lottieAnimatable = rememberLottieAnimatable()

        // The composition is null while the raw resource loads, and the effect restarts when it
        // arrives. animate suspends until all iterations finish, then the callback fires; if the
        // composition never loads, the callback is not called.
        LaunchedEffect(composition) {
            composition?.let {
                lottieAnimatable.animate(it, iterations = numberOfAnimations)
                onAnimationFinished()
            }
        }

        LottieAnimation(
            composition = composition,
            { lottieAnimatable.progress },
            modifier = Modifier.then(modifier)
        )
    }

    @Composable
    fun LoadingWithAnimatedDots(modifier: Modifier) {
        // The first step waits 500 ms so the dots start once the fade-in ends. With min 0 and max
        // 3, the count then goes 1, 2, 3, 0 every 700 ms, a 2800 ms cycle.
        val visibleDotsNumber by produceState<Int>(initialValue = MIN_LOADING_DOTS_NUMBER) {
            delay(ALPHA_ANIMATION_DURATION)
            while (isActive) {
                value = if (value < MAX_LOADING_DOTS_NUMBER) value + 1 else MIN_LOADING_DOTS_NUMBER
                delay(DOTS_ANIMATION_DURATION)
            }
        }

        Box(
            modifier = Modifier.then(modifier),
            contentAlignment = Alignment.TopStart
        ) {
            // Holds the label width measured after layout, so the dots sit right after "Loading"
            // and the label never moves as their count changes. It is 0 until the first
            // positioning.
            var loadingTextWidth by remember { mutableIntStateOf(0) }
            Text(
                text = stringResource(R.string.loading_without_dots),
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    loadingTextWidth = coordinates.size.width
                },
                color = QuameraTheme.colors.contentWhite,
                style = QuameraTheme.typography.paragraphL
            )
            Text(
                text = ".".repeat(visibleDotsNumber),
                modifier = Modifier.offset {
                    // The width state is read inside the offset lambda, so a new width repositions
                    // the dots during placement.
                    IntOffset(x = loadingTextWidth, y = 0)
                },
                color = QuameraTheme.colors.contentWhite,
                style = QuameraTheme.typography.paragraphL
            )
        }
    }

    companion object {
        /**
         * Used both as the fade-in length and as the delay before the dots start to cycle.
         */
        private val ALPHA_ANIMATION_DURATION = 500.milliseconds
        private val DOTS_ANIMATION_DURATION = 700.milliseconds
        private const val MIN_LOADING_DOTS_NUMBER = 0
        private const val MAX_LOADING_DOTS_NUMBER = 3
    }
}
