/*
 * Runs Retrofit calls one at a time on a background worker thread, after first getting an hCaptcha
 * token when HCaptchaUtils decides one is needed. addRequest passes the token to enqueueRequest,
 * which appends a RequestDataHolder to a FIFO queue and starts a RequestsHandlerThread if none is
 * alive. That thread polls holders and hands each to handleRequestData, which executes it through
 * ConnectionHandler, retries failed responses and notifies listeners. Calls that return a null
 * response are cloned into a second, delayed queue that runs only when executeDelayedRequests is
 * called. Both queues share one ReentrantLock, and cancelAllRequests empties them.
 */
package net.quamera.customer.lib.connection

import android.app.Activity
import android.util.Log
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.connection.utils.EspressoIdlingResource
import net.quamera.customer.lib.connection.utils.HCaptchaUtils
import net.quamera.customer.lib.data.config.Config
import retrofit2.Call
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock

class ConnectionHandlerAsync {
    /**
     * Gets every response, null ones included, after the request's own listener, unless that
     * request set ignoreGenericErrorHandling.
     */
    var genericErrorRequestResultListener: RequestResultListener? = null
    val connectionHandler: ConnectionHandler = ConnectionHandler.getInstance()
    val connectionLogger: ConnectionLogger get() = connectionHandler.connectionLogger
    /**
     * Held weakly so the queue does not keep an Activity alive, which means addRequest may read
     * null here for the hCaptcha step.
     */
    var currentActivity: WeakReference<Activity>? = null
    var config: Config? = null //hCaptcha
    /**
     * A new instance is created whenever the previous one has finished, because a Thread cannot be
     * started twice.
     */
    private var requestsHandlerThread: RequestsHandlerThread? = null
    /**
     * The holder now executing, kept so cancelAllRequests can cancel the in-flight call; only the
     * worker thread writes it, and it is written outside the lock.
     */
    private var currentRequestDataHolder: RequestDataHolder? = null
    /**
     * Normal FIFO queue, filled by enqueueRequest and drained by requestExecutionRunnable.
     */
    private val requestDataHolders = LinkedList<RequestDataHolder>()
    /**
     * Holds cloned calls whose first run returned null; they wait here until
     * executeDelayedRequests starts a delayed pass.
     */
    private val requestDelayedDataHolders = LinkedList<RequestDataHolder>()
    private val requestDataHoldersLock: ReentrantLock = ReentrantLock()

    companion object {
        private var TAG = ConnectionHandlerAsync::class.java.simpleName
        // Extra attempts after the first, so a request with retryIfError runs at most four times.
        private const val RETRY_COUNT = 3
        // Milliseconds slept before each retry, so three retries add about 9 seconds before the
        // listener is called.
        private const val RETRY_DELAY: Int = 3000

    }

    /**
     * Handles one holder per call, and holds the lock only while polling, so the network call does
     * not block enqueueRequest.
     */
    private val requestExecutionRunnable: Runnable = Runnable {
        Log.d(TAG, "getRequestExecutionRunnable(): run()")
        var requestDataHolder: RequestDataHolder? = null
        requestDataHoldersLock.lock()
        try {
            requestDataHolder = requestDataHolders.pollFirst()

        } finally {
            requestDataHoldersLock.unlock()
        }
        requestDataHolder?.let { handleRequestData(it, false) }
        // Runs even when the poll found nothing, balancing the increment addRequest made for the
        // request. The delayed runnable never changes this counter.
        EspressoIdlingResource.decrement()
    }

    private val delayedRequestExecutionRunnable: Runnable = Runnable {
        Log.d(TAG, "getDelayedRequestExecutionRunnable(): run()")
        var requestDataHolder: RequestDataHolder? = null
        requestDataHoldersLock.lock()
        try {
            requestDataHolder = requestDelayedDataHolders.pollFirst()
        } finally {
            requestDataHoldersLock.unlock()
        }
        // Passing true skips re-parking, so a delayed request that gets null again is not queued a
        // second time.
        requestDataHolder?.let { handleRequestData(it, true) }
    }

    fun setRequestConnectionListener(requestConnectionListener: RequestConnectionListener?) {
        connectionHandler.requestConnectionListener = requestConnectionListener
    }

    fun setAccessToken(accessToken: String?) {
        connectionHandler.accessToken = accessToken
    }

    fun <T> getRequestEndpoint(
        requestEndpointClass: Class<T>,
        requestType: RequestType = RequestType.Quamera()
    ): T {
        // Only Quamera requests that ask for serializeNull use the null-serializing Retrofit; all
        // other types use the default one.
        val retrofit = when (requestType) {
            is RequestType.Quamera ->
                if (requestType.serializeNull) {
                    connectionHandler.serializeNullRetrofit
                } else {
                    connectionHandler.retrofit
                }
            else -> connectionHandler.retrofit
        }

        return retrofit.create(requestEndpointClass)
    }

    fun addRequest(
        call: Call<out BaseResponse>,
        requestResultListener: RequestResultListener?,
    ) {
        addRequest(call, false, false, requestResultListener = requestResultListener)
    }

    fun addRequest(
        call: Call<out BaseResponse>,
        ignoreNoConnection: Boolean = false,
        ignoreGenericErrorHandling: Boolean = false,
        retryIfError: Boolean = false,
        requestResultListener: RequestResultListener?,
    ) {
        EspressoIdlingResource.increment()
        Log.d(TAG, "addRequest()")
        // The request is queued only inside this callback, after the token step ends, on whatever
        // thread HCaptchaUtils calls it from.
        HCaptchaUtils.getTokenIfNeeded(currentActivity?.get(), config, call) { hCaptchaTokenResult ->
            hCaptchaTokenResult.exceptionOrNull()?.let { throwable ->
                requestResultListener?.let {
                    // BaseResponse takes an Exception, so any other Throwable is wrapped before it
                    // is reported.
                    val exception: Exception = (throwable as? Exception) ?: Exception(throwable)
                    requestResultListener.onRequestResultReady(object : BaseResponse(exception = exception) {})
                }
                // On a token failure the call is never queued, and the listener gets only the
                // exception response.
                return@getTokenIfNeeded
            }

            val hCaptchaToken = hCaptchaTokenResult.getOrNull()
            enqueueRequest(
                call,
                hCaptchaToken,
                ignoreNoConnection,
                ignoreGenericErrorHandling,
                retryIfError,
                requestResultListener
            )
        }
    }

    private fun enqueueRequest(
        call: Call<out BaseResponse>,
        hCaptchaToken: String?,
        ignoreNoConnection: Boolean = false,
        ignoreGenericErrorHandling: Boolean = false,
        retryIfError: Boolean = false,
        requestResultListener: RequestResultListener?
    ) {

        requestDataHoldersLock.lock()
        requestDataHolders.addLast(
            RequestDataHolder(
                call,
                hCaptchaToken,
                ignoreNoConnection,
                ignoreGenericErrorHandling,
                retryIfError,
                requestResultListener
            )
        )
        requestDataHoldersLock.unlock()
        // Starts a worker lazily; while one is running, the new holder is picked up by that
        // worker's loop.
        if (requestsHandlerThread == null || requestsHandlerThread!!.isFinished) {
            requestsHandlerThread = RequestsHandlerThread()
            requestsHandlerThread!!.start()
        }
    }

    private fun executeDelayedRequest() {
        // Does nothing if a worker is already alive, and a worker started in normal mode never
        // moves on to the delayed queue.
        if (requestsHandlerThread == null || requestsHandlerThread!!.isFinished) {
            requestsHandlerThread = RequestsHandlerThread(true)
            requestsHandlerThread!!.start()
        }
    }

    private fun notifyResponse(listener: RequestResultListener?, response: BaseResponse?) {
        listener?.let {
            listener.onRequestResultReady(response)
        }
    }

    private fun handleRequestData(
        requestDataHolder: RequestDataHolder,
        skipNullResponseHandling: Boolean
    ) {
        currentRequestDataHolder = requestDataHolder
        val requestResultListener = requestDataHolder.requestResultListener
        val isCanceled = requestDataHolder.call.isCanceled
        // A canceled call is dropped, and no listener is notified.
        if (!isCanceled) {
            val response = connectionHandler.handleRequest(
                requestDataHolder.call, requestDataHolder.hCaptchaToken,
                requestDataHolder.ignoreNoConnection
            )
            if (response == null && !skipNullResponseHandling) {
                // A Retrofit Call can run only once, so a fresh clone is parked for the delayed
                // pass; the listeners below still receive the null response.
                requestDataHolder.call = requestDataHolder.call.clone()
                requestDataHoldersLock.lock()
                requestDelayedDataHolders.addLast(requestDataHolder)
                requestDataHoldersLock.unlock()
            }

            currentRequestDataHolder = null
            // Retries only responses that carry an exception; a null response or a successful one
            // goes straight to the listeners.
            if (requestDataHolder.retryCount > 0 && response != null && response.hasException()) {
                try {
                    Thread.sleep(RETRY_DELAY.toLong())
                    requestDataHolder.retryCount -= 1
                    requestDataHolder.call = requestDataHolder.call.clone()
                    // The recursion reuses the same holder, so retryCount counts down 3, 2, 1 and
                    // the listeners hear only the final response.
                    handleRequestData(requestDataHolder, skipNullResponseHandling)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            notifyResponse(requestResultListener, response)
            if (!requestDataHolder.ignoreGenericErrorHandling) {
                notifyResponse(genericErrorRequestResultListener, response)
            }
        }
    }

    fun cancelAllRequests() {
        // Cancels the in-flight call; handleRequestData then skips any later retry of it because
        // isCanceled is true.
        currentRequestDataHolder?.call?.cancel()
        requestDataHoldersLock.lock()
        try {
            for (requestDataHolder: RequestDataHolder in requestDataHolders) {
                requestDataHolder.call.cancel()
            }
            requestDataHolders.clear()
            for (requestDataHolder: RequestDataHolder in requestDelayedDataHolders) {
                requestDataHolder.call.cancel()
            }
            // Called while the lock is held, which is safe because ReentrantLock lets the same
            // thread lock again.
            clearDelayedRequests()
        } finally {
            requestDataHoldersLock.unlock()
        }
    }


    fun executeDelayedRequests() {
        if (!requestDelayedDataHolders.isEmpty()) {
            executeDelayedRequest()
        }
    }

    fun clearDelayedRequests() {
        requestDelayedDataHolders.clear()
    }

    private inner class RequestDataHolder(
        var call: Call<out BaseResponse>,
        val hCaptchaToken: String?, //hCaptcha
        val ignoreNoConnection: Boolean,
        val ignoreGenericErrorHandling: Boolean,
        val retryIfError: Boolean,
        val requestResultListener: RequestResultListener?,
    ) {
        /**
         * Zero turns off the retry branch in handleRequestData.
         */
        var retryCount = if (retryIfError) RETRY_COUNT else 0
    }

    inner class RequestsHandlerThread(private var forDelayed: Boolean = false) : Thread() {
        /**
         * Synchronized accessors make the worker's final value visible to enqueueRequest and
         * executeDelayedRequest on other threads.
         */
        var isFinished = false
            @Synchronized get
            @Synchronized set

        override fun run() {
            while (!this.isFinished) {
                if (!forDelayed) {
                    requestExecutionRunnable.run()
                } else {
                    delayedRequestExecutionRunnable.run()
                }
                requestDataHoldersLock.lock()
                // A delayed worker stays delayed while that queue still has items and then
                // switches to the normal queue. For example, with two delayed items, the first
                // pass leaves one and keeps forDelayed true. The second pass leaves zero and sets
                // it false, so the thread then finishes only when requestDataHolders is also
                // empty.
                forDelayed = !(!forDelayed || requestDelayedDataHolders.isEmpty())
                this.isFinished =
                    if (forDelayed) requestDelayedDataHolders.isEmpty() else requestDataHolders.isEmpty()
                requestDataHoldersLock.unlock()
            }
        }

    }

}
