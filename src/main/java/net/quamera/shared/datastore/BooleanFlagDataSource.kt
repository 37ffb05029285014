/*
 * Contract for one stored boolean: an observable flow, with get reading its first emission.
 */
package net.quamera.shared.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

public interface BooleanFlagDataSource {
    public val value: Flow<Boolean>
    public suspend fun get(): Boolean = value.first()
    public suspend fun set(value: Boolean)
    public suspend fun clear()
}
