/*
 * Drives a MobileAccelerateTask for the accelerate animation activity. Before execution it shows
 * the activity's animation view and starts its clean animation. Afterwards showResult turns the
 * returned Long into the activity's title text, marks the animation as ended, starts the result
 * animation and sends message 1314 to the activity's handler.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import android.view.View;
import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.MobileAccelerateAnimActivity;
import com.tordabex.accelerate.MobileAccelerateTask;
import com.tordabex.accelerate.support.ProcessesProtectManager;
import com.tencent.assistant.plugin.PluginProxyManager;
import com.tencent.tmsecure.module.optimize.OptimizeManager;

public class MobileAccelerateSizeTask extends MobileAccelerateTask
{
	final MobileAccelerateAnimActivity activity;

	public MobileAccelerateSizeTask(MobileAccelerateAnimActivity animActivity, OptimizeManager optimizeManager, boolean flag)
	{
		super(optimizeManager, flag);
		this.activity = animActivity;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// The result is cast to Long; a null result makes size.longValue() throw inside
		// showResult's try, which the catch absorbs.
		showResult((Long)result);
	}

	@Override
	protected void onPreExecute()
	{
		MobileAccelerateAnimActivity.getAnimView(activity).setVisibility(View.VISIBLE);
		MobileAccelerateAnimActivity.getAnimView(activity).startCleanAnimation();
	}

	protected void showResult(Long size)
	{
		ProcessesProtectManager protectManager = ProcessesProtectManager.getInstance(activity);
		long time = System.currentTimeMillis();
		try
		{
			// A size below 10240, or a call less than 30000 ms after the manager's recorded
			// accelerate time, shows the plain done text. For example, size 5000 always gives the
			// plain text, and so does a size of 50000 within 30 s of the last recorded time.
			if ((size.longValue() < 10240L) || (time - protectManager.getAccelerateTime() < 30000L))
			{
				MobileAccelerateAnimActivity.getTitleText(activity).setText(activity.getString(R.string.accelerate_done_plain));
			}
			else
			{
				String sizeText;
				// The test divides by 1024: 51200 gives 50.0, below 100, so the second formatSize
				// argument is 1, while 204800 gives 200, so it is 0. formatSize is always given
				// size times 1024.
				if (1.0D * size.longValue() / 1024.0D < 100.0D)
					sizeText = PluginProxyManager.formatSize(1024L * size.longValue(), 1);
				else
					sizeText = PluginProxyManager.formatSize(1024L * size.longValue(), 0);
				String text = activity.getString(R.string.accelerate_released_memory, sizeText);
				SpannableString spannable = new SpannableString(text);
				int color = activity.getResources().getColor(R.color.mobile_accelerate_size_highlight);
				// The highlight runs from index 2 to the first 内 in the formatted text; if that
				// character is missing, indexOf gives -1, setSpan throws, and the catch leaves the
				// title unchanged.
				spannable.setSpan(new ForegroundColorSpan(color), 2, text.indexOf("内"), 33);
				MobileAccelerateAnimActivity.getTitleText(activity).setText(spannable);
			}
		}
		catch (Exception e)
		{
			// the title keeps its current text if it cannot be built
		}
		// These calls sit after the try/catch, so they still run when building the title fails.
		MobileAccelerateAnimActivity.setAnimEnd(activity, true);
		MobileAccelerateAnimActivity.startResultAnimation(activity);
		// The clean animation now ends; its end animation marks the task as ended.
		MobileAccelerateAnimActivity.getHandler(activity).sendEmptyMessage(1314);
	}
}
