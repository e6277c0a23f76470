// Stand-in for Zendesk Support's request configuration (not served here): the deep link opens
// the given back intent, carrying the request id as the extra "request_id".
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

public class RequestConfiguration {

    public static class Builder {
        private String requestId;

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Intent deepLinkIntent(Context context, Intent backIntent) {
            return new Intent(backIntent).putExtra("request_id", requestId);
        }
    }
}
