/*
 * JUnit 5 extension that sets Dispatchers.Main to testDispatcher before each test and resets it
 * after, so code dispatching to Main runs on the test dispatcher. The default
 * UnconfinedTestDispatcher starts launched coroutines eagerly in place, and the public property
 * lets tests reuse the same dispatcher elsewhere.
 */
package net.quamera.shared.unittest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.jupiter.api.extension.AfterEachCallback
import org.junit.jupiter.api.extension.BeforeEachCallback
import org.junit.jupiter.api.extension.ExtensionContext

@ExperimentalCoroutinesApi
class MainDispatcherExtension @OptIn(ExperimentalCoroutinesApi::class) constructor(
    val testDispatcher: TestDispatcher = UnconfinedTestDispatcher()
) :
    BeforeEachCallback,
    AfterEachCallback {
    override fun beforeEach(context: ExtensionContext) {
        Dispatchers.setMain(testDispatcher)
    }

    override fun afterEach(context: ExtensionContext) {
        // Resetting after every test keeps one test's dispatcher from leaking into the next.
        Dispatchers.resetMain()
    }
}
