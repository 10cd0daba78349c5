package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * The table, where clause and where arguments of a provider URI: "content://authority/table" keeps
 * the caller's selection, "content://authority/table/id" selects that row by _id and allows no
 * caller selection.
 */
public class SqlArguments {

	public final String table;

	public final String where;

	public final String[] args;

	public SqlArguments(Uri uri, String selection, String[] selectionArgs) {
		List<String> segments = uri.getPathSegments();
		if (segments.size() == 1) {
			this.table = segments.get(0);
			this.where = selection;
			this.args = selectionArgs;
		} else if (segments.size() == 2) {
			if (!TextUtils.isEmpty(selection)) {
				throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
			}
			this.table = segments.get(0);
			this.where = "_id=?";
			this.args = new String[] {segments.get(1)};
		} else {
			throw new IllegalArgumentException("Invalid URI: " + uri);
		}
	}
}
