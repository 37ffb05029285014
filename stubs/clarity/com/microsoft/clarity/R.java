// Stand-in for the Clarity SDK's resource ids (not served): the view tag key it reads.
package com.microsoft.clarity;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int clarity_tag = 0x7fff0001;
    }
}
