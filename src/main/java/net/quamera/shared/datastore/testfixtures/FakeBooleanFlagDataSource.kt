package net.quamera.shared.datastore.testfixtures

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.shared.datastore.BooleanFlagDataSource

/**
 * In-memory [BooleanFlagDataSource] for tests. [set] and [clear] update [value] synchronously.
 *
 * @param initialValue starting value before any write; also what [clear] resets to. Defaults to
 * `false`.
 */
class FakeBooleanFlagDataSource(private val initialValue: Boolean = false) : BooleanFlagDataSource {
    override val value = MutableStateFlow(initialValue)

    override suspend fun set(value: Boolean) {
        // `this.` is required because the parameter `value` shadows the property, and `Boolean`
        // has no `value` member.
        this.value.value = value
    }

    override suspend fun clear() {
        value.value = initialValue
    }
}
