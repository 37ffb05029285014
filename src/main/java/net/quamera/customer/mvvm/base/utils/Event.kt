/*
 * Wraps a value so that getEventIfNotHandled hands it out only once, while peekEvent always
 * returns it.
 */
package net.quamera.customer.mvvm.base.utils

class Event<out T>(val content: T) {

    private var hasBeenHandled = false

    fun getEventIfNotHandled(): Event<T>? =
        if (hasBeenHandled) null else this.also { hasBeenHandled = true }

    fun peekEvent(): T = content
}
