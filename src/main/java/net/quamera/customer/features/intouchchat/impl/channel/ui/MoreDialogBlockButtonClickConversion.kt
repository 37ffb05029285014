package net.quamera.customer.features.intouchchat.impl.channel.ui

// Wraps a plain mapping function so it can be passed where a suspend function is expected.
internal fun moreDialogBlockButtonClickConversion(
    function: (Any?) -> Any?,
): suspend (Any?) -> Any? = { value -> function(value) }
