/*
 * Gives onboarding screens a shared scrollable layout: an animation, a centered title and a
 * centered description, with caller content pushed below them. Subclasses call OnboardingLayout
 * from their composable content with raw resource ids. They add their own controls through the
 * content lambda, which runs in the same Column scope.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.onboarding.BaseOnboardingViewModel

abstract class BaseOnboardingActivity<T : BaseOnboardingViewModel<*>> : BaseComposeViewModelActivity<T>() {

    /**
     * title and description are string resource ids resolved through stringResource. animation is
     * passed unchanged as the source of AnimationFromSourceParams.
     */
    @Composable
    protected fun OnboardingLayout(
        animation: Int,
        title: Int,
        description: Int,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The root modifier comes from getDefaultRootModifier and is extended with vertical
        // scrolling. Content taller than the screen therefore scrolls instead of being clipped.
        Column(
            modifier = getDefaultRootModifier()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // aspectRatio(1.2f) sets the height to the width divided by 1.2. For example, a 360dp
            // column minus 76dp of horizontal padding leaves 284dp of width and about 237dp of
            // height.
            AnimationFromSource(
                params = AnimationFromSourceParams(
                    source = animation,
                ),
                modifier = Modifier
                    .padding(top = 90.dp)
                    .padding(horizontal = 38.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.2f),
            )
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 32.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
            )
            Text(
                text = stringResource(description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphL,
            )
            // The weight(1f) spacer takes any leftover height in the column, which moves the
            // caller content below the description toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // content is called last, inside the Column's ColumnScope, so callers can apply scope
            // modifiers such as weight or align to what they add.
            content()
        }
    }
}
