// Stand-in for the StickyHeaders library's StickyHeaderLayoutManager (not on Maven Central): a plain vertical list, headers scroll with their rows.
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no reference to the context it is given.
        super(null, VERTICAL, false);
    }
}
