/*
 * JUnit 5 extension that, for a whole test class, registers a global snapshot write observer which
 * calls sendApplyNotifications on each state write, so apply observers are notified without an
 * explicit snapshot apply; the handle is disposed after all tests.
 */
package net.quamera.shared.unittest

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.jupiter.api.extension.AfterAllCallback
import org.junit.jupiter.api.extension.BeforeAllCallback
import org.junit.jupiter.api.extension.ExtensionContext

class ComposeSnapshotExtension : BeforeAllCallback, AfterAllCallback {

    private var observer: ObserverHandle? = null

    override fun beforeAll(context: ExtensionContext) {
        observer = Snapshot.registerGlobalWriteObserver { _ ->
            Snapshot.sendApplyNotifications()
        }
    }

    override fun afterAll(context: ExtensionContext) {
        observer?.dispose()
        observer = null
    }
}
