/*
 * Shows one recorded HTTP exchange, picked by index from the connection logger's list. It shows
 * the URI, method, protocol, status, exception trace, headers revealed by a tap, and the request
 * and response bodies, re-indented when they parse as JSON. Compact mode hides the exception and
 * header sections and puts the status in the header title. Search over the response body takes two
 * layout passes: the click listener counts matches, stores the chosen match's offset and shows
 * only the text before it. The global layout listener then takes that height as the match's
 * vertical position, sets the full highlighted body and scrolls on the next layout.
 */
package net.quamera.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.databinding.ActivityConnectionLogBinding;
import net.quamera.customer.lib.connection.ConnectionLog;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.views.header.TwoTextHeaderView;

public class ConnectionLogActivity extends BaseActivity {

    private ActivityConnectionLogBinding binding;

    private ConnectionLog connectionLog;
    /**
     * Read from the DATA_COMPACT extra; false when the extra is absent.
     */
    private boolean compact;

    /**
     * Start offset in content of the match to highlight; written by the search click and read by
     * the layout listener when it rebuilds the highlighted text.
     */
    private int searchIndex;
    private String query;
    /**
     * Scroll offset captured at every search click, restored afterwards when the match is already
     * within the visible area.
     */
    private int previousScrollPosition;

    /**
     * The text that search scans and highlights. It stays empty when no log was found, so the
     * search button then only resets its label.
     */
    private String content = "";

    /**
     * Lenient and pretty-printing, so loosely formed bodies are re-indented for display.
     * serializeNulls keeps null fields visible instead of dropping them, and characters such as
     * = < > & ' are written as they came, not as unicode escapes.
     */
    private Gson gson = new GsonBuilder().setPrettyPrinting().setLenient().serializeNulls().disableHtmlEscaping().create();
    private JsonParser jsonParser = new JsonParser();
    /**
     * Set when responseEntity has just been given only the text before a match; the next global
     * layout measures that text and clears the flag.
     */
    private boolean waitingForRefreshAndMeasure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_connection_log, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (binding.responseEntity.getViewTreeObserver() != null) {
            binding.responseEntity.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    private void initData() {
        final Intent intent = getIntent();
        // When the extra is missing or the index is not below the list size, connectionLog stays
        // null and confViews fills in no fields.
        final boolean isConnectionIndex = intent.hasExtra("DATA_CONNECTION_LOG_INDEX");
        if (isConnectionIndex) {
            // The list is read once here, so the index must refer to a position in the logger's
            // list as it is at creation time.
            final List<ConnectionLog> connectionLogList = QuameraApplication.getConnectionHandlerAsync().getConnectionLogger().getConnectionLogs().getValue();
            final int index = intent.getIntExtra("DATA_CONNECTION_LOG_INDEX", 0);
            if (index < connectionLogList.size()) {
                connectionLog = connectionLogList.get(index);
            }
        }
        compact = intent.getBooleanExtra("DATA_COMPACT", false);
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        if (connectionLog != null) {
            // Compact mode keeps the URI, method, protocol, status and bodies and hides the rest.
            if (compact) {
                binding.header.setTitle(getTextOrNA(getStatus()));
                binding.header.setSmallText(R.string.connection_log_title_compact);
                binding.header.setSmallTextColor(ContextCompat.getColor(this, R.color.red_status));

                binding.exceptionTitle.setVisibility(View.GONE);
                binding.exception.setVisibility(View.GONE);

                binding.requestHeadersTitle.setVisibility(View.GONE);
                binding.requestHeaders.setVisibility(View.GONE);

                binding.responseHeadersTitle.setVisibility(View.GONE);
                binding.responseHeaders.setVisibility(View.GONE);
            }

            binding.uri.setText(getTextOrNA(connectionLog.getRequestUri()));

            binding.method.setText(getTextOrNA(connectionLog.getRequestMethod()));

            binding.protocol.setText(getTextOrNA(connectionLog.getProtocol()));

            binding.status.setText(getTextOrNA(getStatus()));

            binding.exception.setText(getTextOrNA(getException()));

            // Headers are not shown at once: the view shows a "show" label until tapped (see
            // handleHeadersView).
            handleHeadersView(binding.requestHeaders, getHeaders(connectionLog.getRequestHeaders()));

            handleHeadersView(binding.responseHeaders, getHeaders(connectionLog.getResponseHeaders()));

            binding.requestEntity.setText(getFormattedJsonOrNA(connectionLog.getRequestContent()));
            binding.responseEntity.setText(getFormattedJsonOrNA(connectionLog.getResponseContent()));
            // Registered only when a log is shown; onDestroy removes it again.
            binding.responseEntity.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

            binding.search.setOnClickListener(mOnSearchClickListener);
            // content first takes the raw body, then the formatted one when the body is not empty,
            // so search offsets match the text actually shown in responseEntity.
            content = connectionLog.getResponseContent();
            // Copies the log's curl text to the clipboard.
            binding.copyCurl.setOnClickListener(v -> UiUtils.copyToClipboard(this, connectionLog.getCurl()));

            if (!StringJavaUtils.isNullOrEmpty(connectionLog.getResponseContent())) {
                content = getFormattedJsonOrNA(connectionLog.getResponseContent());
            }
        }
    }

    /**
     * Null or empty text becomes the "not available" string; any other text, including whitespace,
     * is kept.
     */
    private String getTextOrNA(String text) {
        return StringJavaUtils.isNullOrEmpty(text) ? getString(R.string.not_available) : text;
    }

    /**
     * Bodies starting exactly with "<?xml" or "<!DOCTYPE html>" are returned unchanged. Anything
     * else is parsed leniently and re-serialized pretty-printed; a body that is not one whole JSON
     * value is returned unchanged. Null or empty input gives the "not available" text.
     */
    private String getFormattedJsonOrNA(String text) {
        if (StringJavaUtils.isNullOrEmpty(text)) {
            return getString(R.string.not_available);
        }
        if (!text.startsWith("<?xml") && !text.startsWith("<!DOCTYPE html>")) {
            final JsonReader jsonReader = new JsonReader(new StringReader(text));
            jsonReader.setLenient(true);
            try {
                final JsonElement json = jsonParser.parse(jsonReader);
                // Only a body that is fully consumed is reformatted: for {"a":1} trailing, the
                // first object parses but peek is not END_DOCUMENT, so the text stays as it came.
                if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                    text = gson.toJson(json);
                }
            } catch (JsonParseException | IOException e) {
                // not JSON: shown as it came
            }
        }
        return text;
    }

    /**
     * The full header text is set only on the first tap; the listener stays, so later taps set the
     * same text again.
     */
    private void handleHeadersView(final TextView textView, final String text) {
        if (StringJavaUtils.isNullOrEmpty(text)) {
            textView.setText(R.string.not_available);
        } else {
            textView.setText(R.string.show);
            textView.setOnClickListener(v -> textView.setText(text));
        }
    }

    /**
     * A status code of 404 with phrase "Not Found" gives "404 / Not Found"; with no status code
     * the result is empty, which getTextOrNA shows as not available.
     */
    private String getStatus() {
        final StringBuilder status = new StringBuilder();
        final Integer responseStatusCode = connectionLog.getResponseStatusCode();
        final String responseReasonPhrase = connectionLog.getResponseReasonPhrase();
        if (responseStatusCode != null) {
            status.append(responseStatusCode).append(" / ").append(responseReasonPhrase);
        }
        return status.toString();
    }

    /**
     * Builds the exception's message directly followed by its printed stack trace; with no
     * exception it is empty and shown as not available.
     */
    private String getException() {
        final StringBuilder status = new StringBuilder();
        final Exception responseException = connectionLog.getResponseException();
        if (responseException != null) {
            status.append(responseException.getMessage());
            final StringWriter sw = new StringWriter();
            responseException.printStackTrace(new PrintWriter(sw));
            status.append(sw.toString());
        }
        return status.toString();
    }

    /**
     * Each header becomes a key line and a value line, with a blank line between headers:
     * "k1\nv1\n\nk2\nv2\n". A null list gives an empty string.
     */
    private String getHeaders(final List<ConnectionLog.Header> headers) {
        final StringBuilder requestHeaders = new StringBuilder();
        if (headers != null) {
            for (final ConnectionLog.Header header : headers) {
                // The separator goes in only before the second and later headers, so headers are
                // split by one blank line and the text ends with a single newline.
                if (requestHeaders.length() > 0) {
                    requestHeaders.append("\n");
                }
                requestHeaders.append(header.getKey());
                requestHeaders.append("\n");
                requestHeaders.append(header.getValue());
                requestHeaders.append("\n");
            }
        }
        return requestHeaders.toString();
    }

    /**
     * Repeated clicks with the same query step through the matches in order and wrap around; a
     * changed query starts again at the first match.
     */
    private View.OnClickListener mOnSearchClickListener = new View.OnClickListener() {

        // lastSearch and current persist across clicks; counter is recomputed on each click.
        private String lastSearch = "";
        private int current;
        private int counter;

        @Override
        public void onClick(final View v) {
            previousScrollPosition = binding.scrollView.getScrollY();

            query = binding.searchEditText.getText().toString();
            if (!StringJavaUtils.isNullOrEmpty(content) && !StringJavaUtils.isNullOrEmpty(query)) {
                if (!query.equals(lastSearch)) {
                    current = 0;
                    lastSearch = query;
                }

                counter = 0;

                // counts all occurrences and remembers the position of the current one
                String findString = content;
                searchIndex = 0;
                // Matches do not overlap: each pass cuts findString after the match found. For
                // content "abab", query "ab" and current 1, the second pass gives searchIndex = 4
                // - 2 + 0 = 2 and counter ends at 2. For "aaa" with "aa", counter is 1.
                while (findString.contains(query)) {
                    if (counter == current) {
                        searchIndex = content.length() - findString.length() + findString.indexOf(query);
                    }
                    findString = findString.substring(findString.indexOf(query) + query.length());
                    counter++;
                }

                // Without a match the full, unhighlighted body is put back, which also clears a
                // highlight from an earlier search.
                if (counter == 0) {
                    binding.search.setText("0");
                    binding.responseEntity.setText(content);
                } else {
                    // The label shows the 1-based number of the match now being shown, before
                    // current is advanced.
                    binding.search.setText(current + 1 + " / " + counter);

                    // text up to the match is laid out first to measure where the match starts
                    waitingForRefreshAndMeasure = true;
                    // Advances to the next match for the following click, wrapping to 0 after the
                    // last: with 3 matches current goes 0, 1, 2, 0.
                    current = (current + 1) % counter;
                    // Only the text before the match is laid out, so the view's height after this
                    // layout is the vertical position of the match's line.
                    binding.responseEntity.setText(content.substring(0, searchIndex));
                }
            } else {
                binding.search.setText(R.string.connection_log_resp_search);
            }
        }
    };

    /**
     * Runs on every layout of responseEntity and acts only when one of the two flags is set. A
     * search click sets waitingForRefreshAndMeasure, and the measuring pass below sets
     * scrollWhenReady for the next layout.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        private int searchedTextPosition;
        private boolean scrollWhenReady;

        @Override
        public void onGlobalLayout() {
            // This check comes before the measuring branch, so the pass that measures the prefix
            // does not also scroll; the scroll happens one layout later, when the full highlighted
            // text is in place.
            if (scrollWhenReady) {
                scrollWhenReady = false;

                // The height of logLayout that is not the response body is taken as the body's
                // offset in the scroll view. The match then sits at about scrollOffset +
                // searchedTextPosition. With an offset of 800, a match at 1200 and a 600-high
                // view, the target is 1400: a previous scroll of 500 moves to 1400, while 1500
                // lies within 1400 to 2000 and is kept.
                final int scrollOffset = binding.logLayout.getHeight() - binding.responseEntity.getHeight();
                if (previousScrollPosition > searchedTextPosition + scrollOffset ||
                        previousScrollPosition < scrollOffset - binding.scrollView.getHeight() + searchedTextPosition) {
                    binding.scrollView.smoothScrollTo(0, scrollOffset - binding.scrollView.getHeight() + searchedTextPosition);
                } else {
                    binding.scrollView.smoothScrollTo(0, previousScrollPosition);
                }
            }

            if (waitingForRefreshAndMeasure) {
                scrollWhenReady = true;
                // The height of the view showing only the text before the match.
                searchedTextPosition = binding.responseEntity.getHeight();
                waitingForRefreshAndMeasure = false;
                // The match is wrapped in bold orange markup, and the surrounding text is cut at
                // searchIndex so only the chosen occurrence is highlighted.
                final String htmlText = TextUtils.htmlEncode(content.substring(0, searchIndex)) +
                        "<b><font color=\"#ff9400\">" + TextUtils.htmlEncode(query) + "</font></b>" +
                        TextUtils.htmlEncode(content.substring(searchIndex + query.length()));
                // The text is escaped so fromHtml shows it as it is. Newlines and double spaces are
                // converted so fromHtml keeps the pretty-printed line breaks and indentation.
                final String strippedHtml = htmlText.replace("\n", "<br>").replace("  ", "&nbsp;&nbsp;");
                binding.responseEntity.setText(ContextUtils.fromHtml(strippedHtml));
            }
        }
    };
}
