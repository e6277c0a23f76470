// Stand-in for Zendesk Support's request configuration (not served here): the deep link opens
// the given back intent, carrying the request id as the extra "request_id" and in its data
// (zendesk://request/<id>), so that each request's link is its own.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RequestConfiguration {

    public static class Builder {
        private String requestId;

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Intent deepLinkIntent(Context context, Intent backIntent) {
            return new Intent(backIntent).setData(Uri.parse("zendesk://request/" + Uri.encode(requestId))).putExtra("request_id", requestId);
        }
    }
}
