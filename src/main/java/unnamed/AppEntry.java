/*
 * Carries one entry's type, position, title, app model, label, description, counts and extra text
 * in public mutable fields that the constructor sets.
 */
package unnamed;

import com.tencent.assistant.model.SimpleAppModel;

public class AppEntry {
	public SimpleAppModel app;
	public String description;
	public String extra;
	public String label;
	public String title;
	public int count;
	public int originalCount;
	public int position;
	public int type;

	/**
	 * The public constructor forwards the first nine arguments to the private one, which does all
	 * the field assignment.
	 */
	public AppEntry(int type, int position, String title, SimpleAppModel app, String label, String description, int originalCount, int currentCount, String extra, ActivityRefRunnable flag) {
		this(type, position, title, app, label, description, originalCount, currentCount, extra);
	}

	private AppEntry(int type, int position, String title, SimpleAppModel app, String label, String description, int originalCount, int currentCount, String extra) {
		this.type = type;
		this.position = position;
		this.title = title;
		this.app = app;
		this.description = description;
		this.label = label;
		this.count = originalCount;
		this.originalCount = originalCount;
		this.extra = extra;
	}
}
