/*
 * Keeps the URI's first path segment, or null if the URI has no segments. The key and args are
 * kept only when the key is non-empty; otherwise both stay null.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class UriInfo {
    public String firstPathSegment;
    public String key;
    public String[] args;

    public UriInfo(Uri uri, String key, String[] args) {
        if (uri.getPathSegments().size() > 0) {
            firstPathSegment = uri.getPathSegments().get(0);
        }
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.args = args;
        }
    }
}
