/*
 * Immutable model of an ordered step list in which each step is Future unless it is marked Active.
 */
package net.quamera.common.ui.timeline

data class TimelineParams(
    val items: List<Item>,
) {
    data class Item(
        val number: Int,
        val title: String,
        val subtitle: String,
        val state: State = State.Future,
    ) {
        companion object
    }

    enum class State {
        Active,
        Future
    }

    companion object
}
