/*
 * Wraps an activity-result style triple of request code, result code and Intent in a holder set
 * only by its constructor, alongside two empty marker classes.
 */
package com.dream.toffee.room.entry.flow;

import android.content.Intent;

public class IntentFlow {

    /**
     * Holder carrying an Intent together with its request and result codes.
     */
    public static class IntentResult {
        private int requestCode;
        private int resultCode;
        private Intent intent;

        /**
         * All three values are fixed here, since the class has no setters.
         */
        public IntentResult(int requestCode, int resultCode, Intent intent) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.intent = intent;
        }

        /**
         * Readable along with the Intent; the class exposes no getter for resultCode.
         */
        public int getRequestCode() {
            return requestCode;
        }

        public Intent getIntent() {
            return intent;
        }
    }

    public static class IntentCancelMarker {
    }

    public static class IntentEmptyMarker {
    }
}
