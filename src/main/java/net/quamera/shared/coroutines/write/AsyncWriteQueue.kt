/*
 * Runs queued suspend writes one at a time, in enqueue order, on a single coroutine that is
 * started at construction on the IO dispatcher and reads an unbounded channel. When a task throws,
 * its onError is called and the error is reported, and the loop goes on. enqueueBlocking makes the
 * caller's thread wait for its task.
 */
package net.quamera.shared.coroutines.write

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import net.quamera.shared.exceptions.api.ExceptionLogger

public class AsyncWriteQueue @Inject constructor(
    private val scope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher,
    private val exceptionLogger: ExceptionLogger,
) {
    private val tasks = Channel<WriteTask>(Channel.UNLIMITED)

    init {
        scope.launch(ioDispatcher) {
            for (task in tasks) {
                try {
                    task.write()
                } catch (e: CancellationException) {
                    // Rethrown so that scope cancellation ends the loop rather than being
                    // reported.
                    throw e
                } catch (e: Throwable) {
                    task.onError()
                    exceptionLogger.reportException(e)
                }
            }
        }
    }

    public fun enqueue(
        onError: () -> Unit = {},
        write: suspend () -> Unit,
    ) {
        // Channel is unlimited so send will never fail if job will not fail
        tasks.trySend(WriteTask(onError = onError, write = write))
    }

    /**
     * Like [enqueue], but the calling thread waits until the write has run (or failed).
     */
    public fun enqueueBlocking(write: suspend () -> Unit) {
        val done = CountDownLatch(1)
        enqueue {
            try {
                write()
            } finally {
                done.countDown()
            }
        }
        // The finally above releases this wait even when write throws, and that error reaches the
        // loop's handler, not this caller.
        done.await()
    }

    private class WriteTask(
        val onError: () -> Unit,
        val write: suspend () -> Unit,
    )
}
