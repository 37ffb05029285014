/*
 * Holds four composable lambdas that each draw one channel dialog into a BoxScope with fixed text
 * resources and empty callbacks, and hands each out through its own getter. Each lambda is built
 * once when the object is initialised, keyed by the number in its name, and cast to Function3 over
 * BoxScope, Composer and Int. Two lambdas show the more-options dialog, with an unblock or a block
 * label, and the other two show the confirmation dialog, with block or unblock wording.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.textResource

// Composable screen contents showing the channel dialogs with no-op callbacks.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$InTouchChannelScreenKt` {
    /**
     * The false argument leaves the lambda untracked, which fits because the block captures no
     * changing values.
     */
    private val lambda2039458335: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(2039458335, false, @Composable { scope: BoxScope ->
        scope.MoreDialog(MoreDialogState(textResource(R.string.in_touch_channel_unblock)), {}, {})
    }) as Function3<BoxScope, Composer, Int, Unit>

    /**
     * The header resource receives a fixed channel name as its format argument, while the
     * paragraph and button texts take none.
     */
    private val lambda569508516: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(569508516, false, @Composable { scope: BoxScope ->
        scope.BlockConfirmDialog(
            BlockConfirmDialogState(
                textResource(R.string.in_touch_channel_block_confirm_header, "Luna Studio"),
                textResource(R.string.in_touch_channel_block_confirm_paragraph),
                textResource(R.string.in_touch_channel_block_confirm_button)
            ),
            {},
            {}
        )
    }) as Function3<BoxScope, Composer, Int, Unit>

    private val lambda_1108120826: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-1108120826, false, @Composable { scope: BoxScope ->
        scope.MoreDialog(MoreDialogState(textResource(R.string.in_touch_channel_block)), {}, {})
    }) as Function3<BoxScope, Composer, Int, Unit>;

    /**
     * Mirrors the block confirmation above, swapping each resource for its unblock counterpart.
     */
    private val lambda_666447299: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-666447299, false, @Composable { scope: BoxScope ->
        scope.BlockConfirmDialog(
            BlockConfirmDialogState(
                textResource(R.string.in_touch_channel_unblock_confirm_header, "Luna Studio"),
                textResource(R.string.in_touch_channel_unblock_confirm_paragraph),
                textResource(R.string.in_touch_channel_unblock_confirm_button)
            ),
            {},
            {}
        )
    }) as Function3<BoxScope, Composer, Int, Unit>;

    /**
     * Every getter returns the same stored instance, so callers see one stable lambda identity
     * across calls.
     */
    fun `getLambda$2039458335$impl`(): Function3<BoxScope, Composer, Int, Unit> {
        return lambda2039458335;
    }

    fun `getLambda$569508516$impl`(): Function3<BoxScope, Composer, Int, Unit> {
        return lambda569508516;
    }

    fun `getLambda$_1108120826$impl`(): Function3<BoxScope, Composer, Int, Unit> {
        return lambda_1108120826;
    }

    fun `getLambda$_666447299$impl`(): Function3<BoxScope, Composer, Int, Unit> {
        return lambda_666447299;
    }
}
