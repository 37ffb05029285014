/*
 * Narrows a stream to StartScreen values, which emitScreenStarted needs before it casts them.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal inline fun Flow<Any>.filterStartScreenIntents(): Flow<Any> = flow {
    collect { value -> emitStartScreenIntent(value) }
}
