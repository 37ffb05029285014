/*
 * Builds, for one PromotedLabelClick intent, a suspend block that emits a ShowHint side effect
 * pairing the label's text resource with its hint.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.text.textResource

private class HandlePromotedLabelClickHint(
	private val intent: ExploreIntent.PromotedLabelClick,
) : suspend (FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>) {
		val promotedLabelClickModel = intent.label
		val label = promotedLabelClickModel.label
		// The text resource is built before the hint check, so it is created even when nothing is
		// emitted.
		val resource = textResource(label)
		// Nothing is shown when the label has no hint
		val hint = promotedLabelClickModel.hint ?: return
		val clickSideEffect = ExploreSideEffect.ShowHint(resource, hint)
		// At most one side effect is emitted per click, and no result is emitted.
		collector.emit(sideEffect(clickSideEffect))
	}
}
