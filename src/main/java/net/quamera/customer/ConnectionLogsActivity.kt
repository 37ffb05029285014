/*
 * Shows the connection logger's entries in a scrolling list and keeps that list current while the
 * screen is in the foreground. Setup inflates the layout, sends the header's left button to the
 * back action, configures the list, and loads the logs once. The listener is registered in
 * onResume and removed in onPause, so change notifications only refresh the list while the
 * activity is resumed. Each refresh reads the full log list and hands it to the adapter, which
 * rebinds every row. Tapping a row opens another screen for that row's position, and going back
 * finishes with an empty exit object.
 */
package net.quamera.customer

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.databinding.ActivityConnectionLogsBinding
import net.quamera.customer.lib.connection.ConnectionLog
import net.quamera.customer.lib.connection.ConnectionLogger
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.extensions.inflateActivity
import net.quamera.customer.views.ConnectionLogView
import net.quamera.customer.views.header.TextHeaderView

class ConnectionLogsActivity : BaseControllerActivity<ConnectionLogsActivity.EntryDataObject>() {

    /**
     * Gives the inner adapter a typed reference to the activity for building row views and
     * starting navigation.
     */
    private val context: ConnectionLogsActivity = this
    private val logsAdapter: LogsAdapter = LogsAdapter()
    private val connectionLogger: ConnectionLogger = QuameraApplication.connectionHandlerAsync.connectionLogger
    /**
     * The callback can leave thread handling to refreshLogs, which moves the work onto the UI
     * thread itself.
     */
    private val connectionLoggerListener: ConnectionLogger.OnLogQueueChangeListener = ConnectionLogger.OnLogQueueChangeListener {
        refreshLogs()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        val binding: ActivityConnectionLogsBinding = inflateActivity(R.layout.activity_connection_logs)
        setContentView(binding.getRoot())
        // Only the left header object does anything, and it reuses the regular back handling. The
        // right one is left empty.
        binding.logsHeader.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                onBackPressedAction()
            }

            override fun onRightObjClicked() {}
        })

        binding.connectionLogsList.adapter = logsAdapter
        binding.connectionLogsList.layoutManager = LinearLayoutManager(binding.connectionLogsList.context)
        binding.connectionLogsList.addItemDecoration(
                DividerItemDecoration(binding.connectionLogsList.getContext(), DividerItemDecoration.VERTICAL)
        )
        // The listener is only attached in onResume, so without this first load the list would
        // stay empty until the next log change.
        refreshLogs()
    }

    override fun onResume() {
        super.onResume()
        connectionLogger.registerOnLogQueueChangeListener(connectionLoggerListener)
    }

    override fun onPause() {
        super.onPause()
        // Removes the same listener instance that onResume added, so no refresh reaches the
        // adapter while the activity is paused.
        connectionLogger.unregisterOnLogChangeListener(connectionLoggerListener)
    }

    private fun refreshLogs() {
        // Changing the adapter data and calling notifyDataSetChanged has to happen on the main
        // thread. runOnUiThread runs the block at once when called there, or posts it otherwise.
        runOnUiThread {
            val connectionLogs: List<ConnectionLog> = connectionLogger.getConnectionLogs()
            logsAdapter.setConnectionLogs(connectionLogs)
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CONNECTION_LOGS)
    class ExitDataObject : BaseExitDataObject() {}

    private class ConnectionLogViewHolder(val view: ConnectionLogView) : RecyclerView.ViewHolder(view)

    private inner class LogsAdapter : RecyclerView.Adapter<ConnectionLogViewHolder>() {

        private var data: List<ConnectionLog> = emptyList()

        /**
         * The whole list reference is replaced and a full refresh is triggered with no diffing, so
         * every visible row is rebound on each change.
         */
        fun setConnectionLogs(connectionLogs: List<ConnectionLog>) {
            data = connectionLogs
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnectionLogViewHolder {
            // There is a single row type, so viewType is ignored and each holder wraps a new
            // ConnectionLogView.
            return ConnectionLogViewHolder(ConnectionLogView(context))
        }

        override fun onBindViewHolder(holder: ConnectionLogViewHolder, position: Int) {
            val connectionLog: ConnectionLog = data[position]
            val view: ConnectionLogView = holder.view
            view.assignConnectionLog(connectionLog)
            // The click listener is set again on every bind, so a recycled view opens the position
            // it currently shows. For example, tapping the third row passes 2.
            view.setOnClickListener { NavigationUtilsOld.RequestConnectionLogActivity.startActivity(context, position) }
        }

        /**
         * An empty log list yields zero rows.
         */
        override fun getItemCount(): Int = data.size
    }
}
