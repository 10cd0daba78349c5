/*
 * Closes the given dialog on any click and does nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener
{
	final Dialog dialog;

	public DismissClickListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
