/*
 * A full-page empty or error state with an icon, title, message and one action button. initView
 * inflates the layout, scales it to the screen, hooks the button to an internal listener and
 * registers the page with SystemEventManager for connectivity events. setErrorType chooses texts,
 * visibility and icon for four types. When the network connects, the page turns into the
 * load-failed type unless it is in the go-home type. destory must be called to remove the
 * connectivity listener added in initView.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.utils.ViewUtils;

import com.tencent.qqappmarket.hd.R;
import unnamed.NormalErrorPageClickListener;

public class NormalErrorPage extends RelativeLayout implements NetworkMonitor.ConnectivityChangeListener {
    public static final int ERROR_TYPE_EMPTY = 1;
    public static final int ERROR_TYPE_EMPTY_TO_HOME = 4;
    public static final int ERROR_TYPE_FAIL = 2;
    public static final int ERROR_TYPE_NO_WIFI = 3;
    private Context context;
    /**
     * Defaults to ERROR_TYPE_FAIL, but the views keep their inflated state until setErrorType is
     * called.
     */
    private int errorType = 2;
    private OnClickListener buttonClickListener;
    private Button actionButton;
    private ImageView iconView;
    private LayoutInflater inflater;
    /**
     * Built at field initialization, before initView runs, so it already exists when the button is
     * wired.
     */
    private OnClickListener innerClickListener = new NormalErrorPageClickListener(this);
    private TextView titleView;
    private TextView msgView;

    public static int getErrorType(NormalErrorPage page) {
        return page.errorType;
    }

    public static Context getPageContext(NormalErrorPage page) {
        return page.context;
    }

    public static OnClickListener getButtonClickListener(NormalErrorPage page) {
        return page.buttonClickListener;
    }

    public NormalErrorPage(Context context2) {
        super(context2);
        initView(context2);
    }

    public NormalErrorPage(Context context2, AttributeSet attrs) {
        super(context2, attrs);
        initView(context2);
    }

    public NormalErrorPage(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        initView(context2);
    }

    private void initView(Context context2) {
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
        View contentView = this.inflater.inflate(R.layout.normal_error_page, this);
        this.iconView = (ImageView) findViewById(R.id.icon_view_3);
        this.titleView = (TextView) findViewById(R.id.title_view_5);
        this.msgView = (TextView) findViewById(R.id.msg_view);
        this.actionButton = (Button) findViewById(R.id.action_button_2);
        // Button clicks always go to the internal listener; setButtonClickListener only stores the
        // caller's listener, which the static getter returns.
        this.actionButton.setOnClickListener(this.innerClickListener);
        // Skipped in the layout editor.
        if (!isInEditMode()) {
            adjustLayout(contentView);
        }
        SystemEventManager.getInstance().addConnectivityListener(this);
    }

    // Scales the page to the screen width, relative to an 800dp design width
    private void adjustLayout(View contentView) {
        // For example, a 1600px-wide screen at density 2 gives 1600 / (2 * 800) = 1.0, so nothing
        // is scaled; a 1200px screen at density 1 gives 1.5.
        Resources resources = this.context.getResources();
        if (resources != null) {
            RelayoutTool.relayoutViewHierarchy(contentView, ((float) ViewUtils.getScreenWidth()) / (resources.getDisplayMetrics().density * 800.0f), true);
        }
    }

    /**
     * Type 2 keeps the title's space (INVISIBLE). Type 4 hides the message with GONE, and types 1-3
     * make it visible again. An unknown type leaves the texts untouched and uses icon id -1.
     */
    public void setErrorType(int errorType2) {
        int iconId;
        this.errorType = errorType2;
        switch (errorType2) {
            case 1:
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(getResources().getString(R.string.error_page_empty_title));
                this.msgView.setText(getResources().getString(R.string.error_page_empty_msg));
                this.msgView.setVisibility(View.VISIBLE);
                // Type 1 hides the button with INVISIBLE, so its space stays in the layout.
                this.actionButton.setVisibility(View.INVISIBLE);
                iconId = R.drawable.error_page_icon_empty;
                break;
            case 2:
                this.titleView.setVisibility(View.INVISIBLE);
                this.msgView.setText(getResources().getString(R.string.error_page_load_failed_msg));
                this.msgView.setVisibility(View.VISIBLE);
                this.actionButton.setText(getResources().getString(R.string.error_page_reload));
                this.actionButton.setVisibility(View.VISIBLE);
                iconId = R.drawable.error_page_icon_network;
                break;
            case 3:
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(getResources().getString(R.string.error_page_no_network_title));
                this.msgView.setText(getResources().getString(R.string.error_page_no_network_msg));
                this.msgView.setVisibility(View.VISIBLE);
                this.actionButton.setText(getResources().getString(R.string.error_page_set_network));
                this.actionButton.setVisibility(View.VISIBLE);
                iconId = R.drawable.error_page_icon_network;
                break;
            case 4:
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(getResources().getString(R.string.error_page_empty_title));
                this.msgView.setVisibility(View.GONE);
                this.actionButton.setText(getResources().getString(R.string.error_page_go_home));
                this.actionButton.setVisibility(View.VISIBLE);
                iconId = R.drawable.error_page_icon_empty;
                break;
            default:
                iconId = -1;
                break;
        }
        // Any Throwable from setting the icon is caught and answered with a memory trim, so the
        // page stays up and only the icon is left unchanged.
        try {
            this.iconView.setBackgroundResource(iconId);
        } catch (Throwable e) {
            SystemEventManager.getInstance().trimMemory();
        }
    }

    /**
     * Only replaces the texts; visibility is untouched, and a later setErrorType overwrites both.
     */
    public void setErrorText(String title, String msg) {
        this.titleView.setText(title);
        this.msgView.setText(msg);
    }

    public void setButtonText(String btnText) {
        this.actionButton.setText(btnText);
    }

    public void setButtonClickListener(OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * Type 4 is applied again as it is, and every other type becomes type 2. For example, a
     * no-network page (3) switches to the load-failed message with a reload button once a
     * connection arrives.
     */
    @Override
    public void onConnected(APN apn) {
        if (this.errorType == 4) {
            setErrorType(this.errorType);
        } else {
            setErrorType(2);
        }
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN oldNetwork, APN newNetwork) {
    }

    /**
     * Returns the same value as the static getErrorType.
     */
    public int getCurrentState() {
        return this.errorType;
    }

    public void destory() {
        SystemEventManager.getInstance().removeConnectivityListener(this);
    }
}
