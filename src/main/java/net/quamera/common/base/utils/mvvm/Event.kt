package net.quamera.common.base.utils.mvvm

/**
 * One-shot value for LiveData: [eventIfNotHandled] gives it once, later reads give null.
 */
class Event<out T>(val content: T) {

    private var hasBeenHandled = false

    val eventIfNotHandled: Event<T>?
        get() = if (hasBeenHandled) null else this.also { hasBeenHandled = true }
}
