// Stand-in for Zendesk Support (not served here): no request screen is ever open, so no open
// request is refreshed.
package zendesk.support;

import android.content.Context;

public enum Support {
    INSTANCE;

    /** Whether an open request screen for that id took the update; none is open here. */
    public boolean refreshRequest(String requestId, Context context) {
        return false;
    }
}
