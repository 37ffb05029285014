package net.quamera.customer.utils.extensions

import android.content.Intent

fun Intent?.clearHistory() {
	// Replaces any existing flags rather than adding to them. Does nothing on null.
	this?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
}
