/*
 * Passes a value on unchanged only if it is StartScreen and drops everything else.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Any>.emitStartScreenIntent(value: Any) {
    if (value is BirthdayDialogIntent.StartScreen) emit(value)
}
