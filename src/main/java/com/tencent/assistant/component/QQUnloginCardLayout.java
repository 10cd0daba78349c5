/*
 * A card with a login button whose click does one of two things. While showErrorPage(true) is in
 * effect, the click asks the registered RefreshListener to reload. Otherwise it starts a mobile QQ
 * login through LoginProxy with a bundle naming the login type and source. The host sets the
 * listener and the error flag; removeListener drops the listener.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.qqappmarket.hd.R;

public class QQUnloginCardLayout extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View loginButton;
    private QQUnloginCardLayout.RefreshListener refreshListener;
    private boolean errorShown = false;

    public QQUnloginCardLayout(Context context) {
        super(context);
        this.context = context;
    }

    public QQUnloginCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QQUnloginCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loginButton = findViewById(R.id.login_button_2);
        // The inflated layout must contain R.id.login_button_2, or this line throws.
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In the error state, a click needs a listener set through setRefreshListener and not
        // since removed.
        if (errorShown) {
            refreshListener.onFreshData();
        } else {
            // The bundle tells the login flow which login type is requested and where the request
            // came from.
            Bundle bundle = new Bundle();
            bundle.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.FLAG_4);
            bundle.putInt(AppConst.FROM_KEY, AppConst.CODE_8);
            LoginProxy.getInstance().login(AppConst.IdentityType.MOBILEQ, bundle);
        }
    }

    public void showErrorPage(boolean show) {
        this.errorShown = show;
    }

    public void setRefreshListener(QQUnloginCardLayout.RefreshListener listener) {
        refreshListener = listener;
    }

    public void removeListener() {
        if (refreshListener != null) {
            refreshListener = null;
        }
    }


    public interface RefreshListener {
        void onFreshData();
    }
}
