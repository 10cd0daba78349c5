/*
 * A navigation-list row that shows or hides a count badge and turns two app-wide UI events into
 * messages for its own handler. setItem decides the badge's visibility for items whose action code
 * is 103. For those items it also starts a background StorageWarnTask, at most once per hour
 * across all instances. onClickDisappear hides the badge, clears AstApp.ready and dispatches event
 * 1150 after 100 ms, which each attached row turns into handler message 100. Rows listen for
 * events 1149 and 1150 only while attached to a window.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.fragment.adapter.PopLeftNavListViewAdapter;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import com.tencent.qqappmarket.hd.R;
import unnamed.PopLefItemLayoutHandler;
import unnamed.StorageWarnTask;

public class PopLefItemLayout extends RelativeLayout implements PopLeftNavListViewAdapter.DisappearListener, UIEventListener {
    private Context context;
    private View countView;
    private PopLeftNavListViewAdapter.ItemElement item;
    /**
     * Static, so the hourly limit is shared by every row; starting at 0 means the first check
     * always passes.
     */
    private static volatile long lastPromptTime = 0;
    /**
     * The handler receives this layout so it can reach the item, badge and handler through the
     * static accessors below.
     */
    private Handler handler = new PopLefItemLayoutHandler(this);

    // Accessors used by the handler and task classes
    public static PopLeftNavListViewAdapter.ItemElement getItem(PopLefItemLayout layout) {
        return layout.item;
    }

    public static View getCountView(PopLefItemLayout layout) {
        return layout.countView;
    }

    public static Handler getUiHandler(PopLefItemLayout layout) {
        return layout.handler;
    }

    public PopLefItemLayout(Context context) {
        super(context);
        initContext(context);
    }

    public PopLefItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public PopLefItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    private void initContext(Context c) {
        context = c;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countView = findViewById(R.id.count_view);
        // setItem and onClickDisappear dereference countView, so the layout must contain
        // R.id.count_view, and inflation must finish before setItem is called.
        countView.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is undone in onDetachedFromWindow; without that pairing, the event
        // controller would keep calling detached rows.
        AstApp.getInstance().getEventController().addUIListener(1149, this);
        AstApp.getInstance().getEventController().addUIListener(1150, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AstApp.getInstance().getEventController().removeUIListener(1149, this);
        AstApp.getInstance().getEventController().removeUIListener(1150, this);
    }

    public void setItem(PopLeftNavListViewAdapter.ItemElement e) {
        item = e;
        // Only action code 103 can show the badge, and only while AstApp.ready is true; every
        // other item keeps it hidden.
        if (item.actionCode == 103) {
            XLog.debug("PopLefItemLayout", "setItem mMutiCount " + countView);
            if (AstApp.ready) {
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
            scheduleMutiCountCheck();
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickDisappear(View view, int position) {
        // The badge is looked up again in the clicked view and stored, so later setItem calls act
        // on that view.
        countView = view.findViewById(R.id.count_view);
        countView.setVisibility(View.GONE);
        handler.sendEmptyMessage(100);
        // Clearing the flag makes later setItem calls for code 103 hide the badge; event 1150,
        // sent 100 ms later, reaches every attached row, including this one.
        AstApp.ready = false;
        AstApp.getInstance().getEventDispatcher().sendEmptyMessageDelayed(1150, 100L);
    }

    private void scheduleMutiCountCheck() {
        long now = System.currentTimeMillis();
        // runs at most once an hour
        if (now - lastPromptTime > 60 * 60 * 1000) {
            TemporaryThreadManager.getInstance().execute(new StorageWarnTask(this));
            lastPromptTime = now;
        }
    }

    @Override
    public void handleUIEvent(Message msg) {
        // Event codes other than 1149 and 1150 are ignored.
        switch (msg.what) {
            case 1149:
                handler.sendEmptyMessage(101);
                break;
            case 1150:
                handler.sendEmptyMessage(100);
                break;
        }
    }

}
