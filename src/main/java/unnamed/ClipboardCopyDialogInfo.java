/*
 * Dialog settings whose left button copies the given text to the system clipboard and shows a
 * confirmation toast at most once every ten seconds. Cancel and the right button do nothing.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.fragment.AboutFragment;
import com.tencent.assistant.utils.ToastUtil;
import com.tencent.qqappmarket.hd.R;

public class ClipboardCopyDialogInfo extends AppConst.TwoBtnDialogInfo {
	private long lastToastTime = 0;

	final AboutFragment aboutFragment;
	
	/**
	 * True once the text has been copied. Later left clicks skip the copy and go straight to the
	 * toast throttle.
	 */
	private boolean copied = false;
	
	final String text;

	public ClipboardCopyDialogInfo(AboutFragment aboutFragment, String text) {
		super();
		this.aboutFragment = aboutFragment;
		this.text = text;
	}

	@Override
	public void onLeftClick() {
		if (!copied) {
			try {
				ClipboardManager clip = (ClipboardManager) aboutFragment
						.getActivity().getSystemService(
								Context.CLIPBOARD_SERVICE);
				clip.setText(text);
				// Set only after a successful copy, so a failed copy is retried.
				copied = true;
			} catch (Throwable t) {
				// Returning here skips the toast, so a failed copy shows no confirmation.
				return;
			}
		}
		long now = System.currentTimeMillis();
		// The gap must be strictly more than 10000 ms. For example, after a toast at t=0, a click
		// at t=10000 stays silent and one at t=10001 shows the toast.
		if (now - lastToastTime > 10000) {
			lastToastTime = now;
			ToastUtil.showToast(R.string.clipboard_copied);
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onRightClick() {
	}
}
