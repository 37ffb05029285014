/*
 * Inflates a layout with the activity's inflater and no parent, returning the unattached root
 * view.
 */
package net.quamera.customer.utils.extensions

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

fun Activity.inflateView(@LayoutRes id: Int): View {
    return LayoutInflater.from(this).inflate(id, null)
}
