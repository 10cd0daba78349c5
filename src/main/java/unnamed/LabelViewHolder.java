package unnamed;

import android.widget.TextView;

import com.tordabex.accelerate.adpter.AutoRestartAdapter;

/**
 * Holds one label view; the field starts null and nothing here assigns it.
 */
public class LabelViewHolder {
	public TextView label;

	private LabelViewHolder() {
	}

	// The owner argument only gives access to the private constructor.
	public LabelViewHolder(AutoRestartAdapter adapter) {
		this();
	}

}
