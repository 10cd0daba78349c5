/*
 * Holds public references to one row's views: an image, two text views, a switch button and four
 * plain views. Both constructors leave them null, so each must be assigned from outside before
 * use.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tordabex.accelerate.support.view.SwitchButton;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tordabex.accelerate.adpter.AutoRestartAdapter;

public class ItemViewHolder {
	public TXImageView image;
	public View lineView;
	public View moreView;
	public TextView subtitle;
	public SwitchButton switchButton;
	public TextView title;
	public View rootView;
	public View arrowView;

	private ItemViewHolder() {
	}

	// The owner argument only gives access to the private constructor.
	public ItemViewHolder(AutoRestartAdapter adapter) {
		this();
	}

}
