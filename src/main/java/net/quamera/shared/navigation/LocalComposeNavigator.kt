/*
 * Lets composables read the Navigator supplied by an enclosing CompositionLocalProvider, either as
 * is or cast to a concrete subtype.
 */
package net.quamera.shared.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

/**
 * With no provider, the first read throws instead of returning a default.
 */
val LocalComposeNavigator = compositionLocalOf<Navigator> {
    throw IllegalStateException(
        "No Navigator provided! Make sure to wrap your content with CompositionLocalProvider",
    )
}

val currentComposeNavigator: Navigator
    @Composable
    get() = LocalComposeNavigator.current

@Composable
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Navigator> rememberComposeNavigatorOf(): T {
    val navigator = currentComposeNavigator
    // The cast is redone only when a different Navigator is provided, and a wrong type throws.
    return remember(navigator) {
        navigator as? T
            ?: throw IllegalStateException(
                "Expected navigator to be of type ${T::class.java.simpleName}, but found ${navigator::class.java.simpleName}.",
            )
    }
}
