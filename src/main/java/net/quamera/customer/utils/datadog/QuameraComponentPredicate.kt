package net.quamera.customer.utils.datadog

import com.datadog.android.rum.tracking.ComponentPredicate

/**
 * Allows for filtering out components by their class name.
 */
class QuameraComponentPredicate<T : Any> : ComponentPredicate<T> {

    /**
     * Nested and anonymous classes match too, since their names share the prefix.
     */
    override fun accept(component: T): Boolean =
        // Accept only components from the app's own package
        component::class.java.name.startsWith("net.quamera.customer")

    /**
     * Null keeps the tracker's default view name.
     */
    override fun getViewName(component: T): String? = null
}
