/*
 * Compound view showing one ConnectionLog's URI, method, status, exception class and duration.
 * Every constructor calls init, which inflates the entry layout into this view and binds the five
 * text views. assignConnectionLog must be called afterwards to fill them. It keeps the log for
 * getConnectionLog and turns absent data into empty text through the helper methods.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.lib.connection.ConnectionLog;

public class ConnectionLogView extends RelativeLayout {
    private TextView mUriView;
    private TextView mMethodView;
    private TextView mStatusView;
    private TextView mExceptionView;
    private TextView mDurationView;

    private ConnectionLog mConnectionLog;

    public ConnectionLogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ConnectionLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConnectionLogView(Context context) {
        super(context);
        init();
    }

    private void init() {
        findViews();
    }

    private void findViews() {
        // Attaching to this layout makes it the parent of the inflated rows, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_log_entry, this, true);
        mUriView = (TextView) findViewById(R.id.logUri);
        mMethodView = (TextView) findViewById(R.id.logMethod);
        mStatusView = (TextView) findViewById(R.id.logStatus);
        mExceptionView = (TextView) findViewById(R.id.logException);
        mDurationView = (TextView) findViewById(R.id.logDuration);
    }

    public void assignConnectionLog(ConnectionLog connectionLog) {
        // The log must be non-null because it is dereferenced at once; assigning another log
        // overwrites all five texts.
        mConnectionLog = connectionLog;
        mUriView.setText(mConnectionLog.getRequestUri());
        mMethodView.setText(mConnectionLog.getRequestMethod());
        mStatusView.setText(getStatus(mConnectionLog));
        mExceptionView.setText(getException(mConnectionLog));
        mDurationView.setText(getDuration(mConnectionLog));
    }

    public ConnectionLog getConnectionLog() {
        return mConnectionLog;
    }

    // Utility for getting status code and description respectively. If status code is missing,
    // which is the case when some exceptions are thrown on request, there will be empty String
    // returned.
    private String getStatus(ConnectionLog connectionLog) {
        StringBuilder status = new StringBuilder();

        // The code is boxed so that a missing response can be seen as null.
        Integer statusCode = connectionLog.getResponseStatusCode();
        String description = connectionLog.getResponseReasonPhrase();

        if (statusCode != null) {
            status.append(statusCode);
            status.append(" / ");
            // A 404 with the phrase "Not Found" is shown as "404 / Not Found".
            status.append(description);
        }

        return status.toString();
    }

    // Utility for getting exception symbolic name. If there was no exception, empty String is
    // returned.
    private String getException(ConnectionLog connectionLog) {
        StringBuilder exceptionName = new StringBuilder();

        Exception responseException = connectionLog.getResponseException();
        if (responseException != null) {
            // Only the simple class name is shown, so java.net.SocketTimeoutException appears as
            // "SocketTimeoutException".
            exceptionName.append(responseException.getClass().getSimpleName());
        }

        return exceptionName.toString();
    }

    private String getDuration(ConnectionLog connectionLog) {
        String duration = "";

        // If either timestamp is missing, nothing is subtracted and the field stays blank.
        if (connectionLog.getRequestTimestamp() == null || connectionLog.getResponseTimestamp() == null) {
            return duration;
        }

        // A request at 1000 and a response at 1250 display as "250 ms".
        duration = String.valueOf(connectionLog.getResponseTimestamp() - connectionLog.getRequestTimestamp()) + " ms";

        return duration;
    }
}
