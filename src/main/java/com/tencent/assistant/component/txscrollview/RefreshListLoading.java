/*
 * Header or footer view for pull-to-refresh lists, inflated from one layout and driven through
 * state methods. The caller moves it through reset, pullToRefresh, releaseToRefresh and
 * refreshing, and finally refreshSuc, refreshFail or loadFinish. Each call changes which of the
 * arrow, progress bar, status icon and two text lines are shown and what they say. The scroll mode
 * picks the pull label, the content gravity and whether the arrow shows at rest. When a
 * refresh-time key is set, the pull state shows how long ago the stored timestamp was.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.R;
import com.tencent.assistant.Settings;
import com.tencent.assistant.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListLoading extends TXLoadingLayoutBase
{
    private TextView titleText;
    private TextView timeText;
    private View refreshView;
    private ProgressBar progressBar;
    private ImageView arrowImage;
    private ImageView successImage;
    private RelativeLayout contentLayout;

    /**
     * 100 ms linear half-turns about the arrow's center that keep their end angle;
     * releaseToRefresh starts flipUpAnimation, turning the arrow from 0 to -180 degrees.
     */
    private final RotateAnimation flipUpAnimation;
    private final RotateAnimation flipDownAnimation;

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private CharSequence loadFinishLabel;
    private CharSequence refreshSucLabel;
    /**
     * Text cached by the last pullToRefresh and reused by releaseToRefresh, so both states show
     * the same time line.
     */
    private String refreshTime;
    /**
     * Settings key for the last refresh timestamp; while it is null, no time line is shown.
     */
    private String refreshTimeKey;

    public RefreshListLoading(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Views built through this constructor are set up as for PULL_FROM_END.
        initViews(context, TXScrollViewBase.ScrollMode.PULL_FROM_END);

        flipUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(100);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(100);
        flipDownAnimation.setFillAfter(true);
    }

    public RefreshListLoading(Context context, TXScrollViewBase.ScrollDirection scrollDirection, TXScrollViewBase.ScrollMode scrollMode)
    {
        super(context, scrollDirection, scrollMode);

        // initViews receives the inherited scrollMode field, read after the superclass constructor
        // returns.
        initViews(context, this.scrollMode);

        flipUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(100);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(100);
        flipDownAnimation.setFillAfter(true);
    }

    public void setRefreshTimeKey(String refreshTimekey)
    {
        refreshTimeKey = refreshTimekey;
    }

    public void reset()
    {
        // At rest, PULL_FROM_START shows the arrow and refresh area while other modes hide both;
        // the null checks cover ids missing from the inflated layout.
        if (scrollMode == TXScrollViewBase.ScrollMode.PULL_FROM_START)
        {
            if (null != arrowImage)
            {
                arrowImage.setVisibility(View.VISIBLE);
            }

            if (null != refreshView)
            {
                refreshView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (null != arrowImage)
            {
                arrowImage.setVisibility(View.GONE);
            }

            if (null != refreshView)
            {
                refreshView.setVisibility(View.GONE);
            }
        }

        if (null != arrowImage)
        {
            arrowImage.clearAnimation();
        }

        if (null != titleText)
        {
            titleText.setText(pullLabel);
        }

        if (progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }

        if (null != successImage)
        {
            successImage.setVisibility(View.GONE);
        }
    }

    public void pullToRefresh()
    {
        // Unlike reset, this and the later state methods use the views without null checks, so
        // initViews must have found all of them.
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(pullLabel);

        // Recomputed each time the pull state is entered; a null result hides the time line.
        refreshTime = buildRefreshTimeText();
        if (refreshTime == null)
        {
            timeText.setVisibility(View.GONE);
        }

        else
        {
            timeText.setText(refreshTime);
            timeText.setVisibility(View.VISIBLE);
        }

        progressBar.setVisibility(View.GONE);
        successImage.setVisibility(View.GONE);
    }

    public void releaseToRefresh()
    {
        // Clearing first makes the flip restart from 0 degrees even if an earlier animation is
        // still attached.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipUpAnimation);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(releaseLabel);

        // Reuses the cached text without recomputing it, so it matches what pullToRefresh last
        // showed.
        if (refreshTime == null)
        {
            timeText.setVisibility(View.GONE);
        }

        else
        {
            timeText.setText(refreshTime);
            timeText.setVisibility(View.VISIBLE);
        }
    }

    public void refreshing()
    {
        arrowImage.clearAnimation();

        // The arrow is hidden and the refresh area shown, since reset hides that area in
        // PULL_FROM_END mode; this is the only state method that shows the progress bar.
        arrowImage.setVisibility(View.GONE);

        successImage.setVisibility(View.GONE);

        titleText.setText(refreshingLabel);

        timeText.setVisibility(View.GONE);

        refreshView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void loadFinish()
    {
        // Leaves refreshView as it is and only hides the arrow, icon, time and progress.
        arrowImage.setVisibility(View.GONE);

        successImage.setVisibility(View.GONE);

        titleText.setText(loadFinishLabel);

        timeText.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setWidth(int width)
    {
        // Needs layout params to exist already, because the width is written without a null check.
        getLayoutParams().width = width;
        requestLayout();
    }

    @Override
    public void setHeight(int height)
    {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params the height is skipped, but a layout pass is still requested.
        if (null != lp)
        {
            lp.height = height;
        }
        requestLayout();
    }

    @Override
    public void onPull(int scaleOfLayout)
    {
    }

    @Override
    public void hideAllSubViews()
    {
        // Only VISIBLE views become INVISIBLE, so GONE views stay GONE and take no space;
        // showAllSubViews turns every INVISIBLE one back to VISIBLE.
        if (View.VISIBLE == arrowImage.getVisibility())
        {
            arrowImage.setVisibility(View.INVISIBLE);
        }

        if (View.VISIBLE == successImage.getVisibility())
        {
            successImage.setVisibility(View.INVISIBLE);
        }

        if (View.VISIBLE == titleText.getVisibility())
        {
            titleText.setVisibility(View.INVISIBLE);
        }

        if (View.VISIBLE == timeText.getVisibility())
        {
            timeText.setVisibility(View.INVISIBLE);
        }

        if (View.VISIBLE == progressBar.getVisibility())
        {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showAllSubViews()
    {
        if (View.INVISIBLE == arrowImage.getVisibility())
        {
            arrowImage.setVisibility(View.VISIBLE);
        }

        if (View.INVISIBLE == successImage.getVisibility())
        {
            successImage.setVisibility(View.VISIBLE);
        }

        if (View.INVISIBLE == titleText.getVisibility())
        {
            titleText.setVisibility(View.VISIBLE);
        }

        if (View.INVISIBLE == timeText.getVisibility())
        {
            timeText.setVisibility(View.VISIBLE);
        }

        if (View.INVISIBLE == progressBar.getVisibility())
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentSize()
    {
        // Height of the inflated header_layout, which is 0 until it has been laid out.
        return contentLayout.getHeight();
    }

    private void initViews(Context context, TXScrollViewBase.ScrollMode scrollMode)
    {
        if (scrollMode == TXScrollViewBase.ScrollMode.PULL_FROM_START)
        {
            // Only the pull label depends on the mode; the other labels are shared.
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label_down);
        }
        else
        {
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        }

        releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        loadFinishLabel = context.getString(R.string.pull_to_refresh_loaded_label);
        refreshSucLabel = context.getString(R.string.pull_to_refresh_loaded_success_label);

        LayoutInflater.from(context).inflate(R.layout.txscrollview_list_header, this);

        // The findViewById results are cast without checks, so the layout must provide these ids
        // with these widget types.
        contentLayout = (RelativeLayout)findViewById(R.id.header_layout);

        refreshView = this.findViewById(R.id.refreshView);

        progressBar = (ProgressBar)findViewById(R.id.pull_to_refresh_progress);

        arrowImage = (ImageView)findViewById(R.id.pull_to_refresh_image);

        successImage = (ImageView)findViewById(R.id.pull_to_refresh_success_image);

        titleText = (TextView)findViewById(R.id.pull_to_refresh_text);

        timeText = (TextView)findViewById(R.id.pull_to_refresh_sub_text);

        if (scrollMode == TXScrollViewBase.ScrollMode.PULL_FROM_START)
        {
            // In PULL_FROM_START mode the title's minimum width is set to the release label
            // measured at 15sp, so switching to that label does not make the title grow.
            Paint paint = new Paint();
            paint.setTextSize(ViewUtils.spToPx(15.0f));
            int textTotalWidth = (int)paint.measureText(releaseLabel.toString());
            titleText.setMinWidth(textTotalWidth);
        }

        // The cast assumes the content sits in FrameLayout.LayoutParams. PULL_FROM_START anchors
        // it to the bottom and shows the arrow; other modes anchor it to the top and hide the
        // arrow.
        FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams)contentLayout.getLayoutParams();
        if (scrollMode == TXScrollViewBase.ScrollMode.PULL_FROM_START)
        {
            contentLayoutParams.gravity = Gravity.BOTTOM;
            arrowImage.setVisibility(View.VISIBLE);
        }
        else
        {
            contentLayoutParams.gravity = Gravity.TOP;
            arrowImage.setVisibility(View.GONE);
        }

        // Applies the rest state for the chosen mode, including the pull label.
        reset();
    }

    @Override
    public void refreshFail(String errorInfo)
    {
        arrowImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        
        // The success image also serves as the failure icon; the caller's errorInfo becomes the
        // title, and the time line shows a fixed failure label.
        successImage.setImageResource(R.drawable.app_home_refresh_failure);
        successImage.setVisibility(View.VISIBLE);

        titleText.setText(errorInfo);

        timeText.setText(R.string.pull_to_refresh_loaded_fail_label);
        timeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshSuc()
    {
        arrowImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Sets the success drawable explicitly, because refreshFail may have swapped the icon.
        successImage.setImageResource(R.drawable.app_home_refresh_sucess);
        successImage.setVisibility(View.VISIBLE);

        titleText.setText(refreshSucLabel);

        timeText.setVisibility(View.GONE);
    }

    private String buildRefreshTimeText()
    {
        // Returns null, which hides the time line, when no key is set or the stored value is 0; 0
        // is also the default when nothing is stored.
        if (null == refreshTimeKey)
        {
            return null;
        }

        long refreshTimelong = Settings.getInstance().getLong(refreshTimeKey, 0L);
        if (refreshTimelong == 0)
        {
            return null;
        }

        String labelLastestRereshTime = null;

        long currentTime = System.currentTimeMillis();
        Context context = getContext();
        String refreshText = context.getString(R.string.refresh_time_update);

        Date updateDate = new Date(refreshTimelong);
        Date currentDate = new Date();

        // Whole seconds, rounded toward zero. For example, 150999 ms ago gives 150 s, which falls
        // in the minutes branch as 150 / 60 = 2 minutes.
        long intervalSecond = (currentTime - refreshTimelong) / 1000;// 计算时间间隔

        // Uses the default locale; each branch applies its own pattern before formatting.
        SimpleDateFormat dataFormat = new SimpleDateFormat();

        if (intervalSecond < 60)// 小于1分钟
        {
            // A stored time in the future gives a negative interval and also lands in this branch.
            labelLastestRereshTime = refreshText + context.getString(R.string.refresh_time_just);
        }
        else if (intervalSecond < 30 * 60)// 大于1分钟,小于半小时
        {
            labelLastestRereshTime = refreshText + (intervalSecond / 60) + context.getString(R.string.refresh_time_minute);
        }
        else if (updateDate.getYear() == currentDate.getYear()
                && updateDate.getMonth() == currentDate.getMonth()
                && updateDate.getDate() == currentDate.getDate())// 上次刷新时间为今天
        {
            // Compares the local calendar day through the deprecated Date getters; only the hour
            // and minute follow the today label.
            dataFormat.applyPattern("HH:mm");
            labelLastestRereshTime = refreshText + context.getString(R.string.refresh_time_todat) + " " + dataFormat.format(updateDate);
        }
        else if (updateDate.getYear() == currentDate.getYear())// 今年
        {
            // Same year but a different day: month and day without a year, for example 3-7 14:05.
            dataFormat.applyPattern("M-d HH:mm");
            labelLastestRereshTime = refreshText + dataFormat.format(updateDate);
        }
        else
        {
            // Earlier years show a two-digit year, month and day, without a time.
            dataFormat.applyPattern("yy-M-d");
            labelLastestRereshTime = refreshText + dataFormat.format(updateDate);
        }

        return labelLastestRereshTime;
    }
}
