/*
 * Lets a logged-in user write a comment and rating for one app. onCreate first checks the network
 * and then the login state, finishing with result code 201 or 202 when a check fails. Otherwise it
 * reads the app's identity from the intent, binds the views and listeners, asks the user engine
 * for the user's last comments, and gives the comment engine the app and user fields. Listener and
 * callback objects are created with this activity, and the static accessors expose its private
 * fields and methods to code outside the class.
 */
package com.tencent.assistant.activity;
import android.view.View;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.component.CommentRatingBar;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.qqappmarket.hd.callback.AppCommentCallback;
import com.tencent.qqappmarket.hd.callback.AppCommentUserCallback;
import com.tencent.qqappmarket.hd.jce.CommentDetail;
import com.tencent.qqappmarket.hd.module.AppCommentEngine;
import com.tencent.qqappmarket.hd.module.AppCommentUserEngine;
import com.tencent.qqappmarket.hd.utils.ScreenUtils;

import unnamed.CommentLengthWatcher;
import unnamed.CommentRatingChangeListener;
import unnamed.CommentResultCallback;
import unnamed.CommentSubmitListener;
import unnamed.CommentUserCallback;
import unnamed.FinishOnClickListener;

public class AppCommentActivity extends BaseActivity {
    private RelativeLayout contentLayout;
    private TextView tipView;
    private String packageName;
    private String appName;
    private String versionName;
    private CommentDetail commentDetail;
    /**
     * Both IDs start at -1 and are filled from the intent's "appid" and "apkid"; a missing key
     * gives 0.
     */
    public long appId = -1;
    public long apkId = -1;
    /**
     * Replaced by the logged-in account number in onCreate before either engine receives it.
     */
    private long userId = 10000L;
    private int versionCode = -1;
    /**
     * Starts true and is changed only through setSubmitEnabled, from outside the class.
     */
    private boolean submitEnabled = true;
    private EditText commentEdit = null;
    private CommentRatingBar ratingBar = null;
    private RelativeLayout scoreLayout = null;
    private RelativeLayout submitLayout = null;
    private RelativeLayout loadingLayout = null;
    private AppCommentUserEngine userEngine = new AppCommentUserEngine();
    /**
     * Built when the field is initialised, with this activity; each callback is attached to its
     * engine only on the success path of onCreate.
     */
    private AppCommentUserCallback userCallback = new CommentUserCallback(this);
    private AppCommentEngine commentEngine = new AppCommentEngine();
    private AppCommentCallback commentCallback = new CommentResultCallback(this);
    private TextWatcher textWatcher = new CommentLengthWatcher(this);

    /**
     * The static methods from here on read or change private state and call private methods for
     * classes outside this one; the setter forms return the value they store.
     */
    public static long getUserId(AppCommentActivity activity) {
        return activity.userId;
    }

    public static long accessCountChars(AppCommentActivity activity, CharSequence sequence) {
        return activity.countChars(sequence);
    }

    public static CommentDetail setCommentDetail(AppCommentActivity activity, CommentDetail detail) {
        activity.commentDetail = detail;
        return detail;
    }

    public static void accessSetContentVisible(AppCommentActivity activity, boolean visible) {
        activity.setContentVisible(visible);
    }

    public static CommentDetail getCommentDetail(AppCommentActivity activity) {
        return activity.commentDetail;
    }

    public static boolean setSubmitEnabled(AppCommentActivity activity, boolean enabled) {
        activity.submitEnabled = enabled;
        return enabled;
    }

    public static EditText getCommentEdit(AppCommentActivity activity) {
        return activity.commentEdit;
    }

    public static CommentRatingBar getRatingBar(AppCommentActivity activity) {
        return activity.ratingBar;
    }

    public static RelativeLayout getScoreLayout(AppCommentActivity activity) {
        return activity.scoreLayout;
    }

    public static RelativeLayout getSubmitLayout(AppCommentActivity activity) {
        return activity.submitLayout;
    }

    public static boolean isSubmitEnabled(AppCommentActivity activity) {
        return activity.submitEnabled;
    }

    public static TextView getTipView(AppCommentActivity activity) {
        return activity.tipView;
    }

    public static AppCommentEngine getCommentEngine(AppCommentActivity activity) {
        return activity.commentEngine;
    }

    public static void accessOnPostLaunch(AppCommentActivity activity) {
        activity.onPostLaunch();
    }

    public static TextWatcher getTextWatcher(AppCommentActivity activity) {
        return activity.textWatcher;
    }

    public static void accessRegisterUsbReceiver(AppCommentActivity activity) {
        activity.registerUsbReceiver();
    }

    /**
     * Called by the text watcher once the comment is cut to its limit; this screen shows no count
     * of the comment's characters, so there is nothing to update.
     */
    public static void updateCommentCount(AppCommentActivity activity) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appcomment_detail);
        // The container is widened to the full screen width, and its height follows its content.
        Point screenPoint = ScreenUtils.getScreenSize(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.container).getLayoutParams();
        layoutParams.width = screenPoint.x;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // A network type of -1 ends the screen with result 201 before any other work; the login
        // check runs only when this test passes.
        if (DeviceUtils.getNetworkType3(AstApp.getInstanceBlocking()) == -1) {
            setResult(201, null);
            finish();
        } else if (!LoginProxy.getInstance().isLoggedIn()) {
            setResult(202, null);
            finish();
        } else {
            // The order matters: initScreenObserver must fill packageName and the app fields
            // before the engines receive them, and uploadDailyStartup binds the views and
            // listeners before any query starts.
            this.userId = LoginProxy.getInstance().getMobileQUin();
            initScreenObserver();
            uploadDailyStartup();
            this.userEngine.addCallback(this.userCallback);
            this.userEngine.setQueryParams(this.userId, this.packageName);
            // Requests the user's last comments for this package; the engine reports back to
            // userCallback.
            this.userEngine.requestLastComments();
            this.commentEngine.addCallback(this.commentCallback);
            // The null arguments and any -1 defaults pass through unchanged when the intent lacked
            // those values.
            this.commentEngine.setCommentParams(this.appId, this.apkId, this.userId, null, this.versionCode, this.versionName, null, this.appName, this.packageName);
        }
    }

    private void initScreenObserver() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                finish();
            } else {
                this.packageName = bundle.getString("pname");
                this.appName = bundle.getString("appname");
                this.appId = bundle.getLong("appid");
                this.apkId = bundle.getLong("apkid");
                this.versionCode = bundle.getInt("versioncode");
                this.versionName = bundle.getString("versionName");
                // The screen closes only when all three identifiers are zero or negative; one
                // positive value keeps it open. For example, appid 0, apkid 0 and versioncode 5
                // stays open.
                if (this.appId <= 0 && this.apkId <= 0 && this.versionCode <= 0) {
                    finish();
                }
            }
        }
    }

    private void uploadDailyStartup() {
        this.contentLayout = (RelativeLayout) findViewById(R.id.relativelayout_content);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.linearlayout_loading);
        this.tipView = (TextView) findViewById(R.id.textview_tip);
        this.commentEdit = (EditText) findViewById(R.id.edittxet_comment);
        // The watcher is attached before any text is entered, so every edit passes through it.
        this.commentEdit.addTextChangedListener(this.textWatcher);
        this.ratingBar = (CommentRatingBar) findViewById(R.id.ratingbar);
        this.ratingBar.setOnRatingBarChangeListener(new CommentRatingChangeListener(this));
        this.scoreLayout = (RelativeLayout) findViewById(R.id.linearlayout_score);
        this.scoreLayout.setTag(0);
        this.submitLayout = (RelativeLayout) findViewById(R.id.linearlayout_button);
        // Clicks on the score layout go to CommentSubmitListener, and clicks on the button layout
        // go to FinishOnClickListener.
        this.scoreLayout.setOnClickListener(new CommentSubmitListener(this));
        this.submitLayout.setOnClickListener(new FinishOnClickListener(this));
    }

    /**
     * Passing true shows the form and hides the loading layout; passing false does the reverse.
     * uploadDailyStartup must have bound both layouts first, or this throws a
     * NullPointerException.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.loadingLayout.setVisibility(View.GONE);
            return;
        }
        this.contentLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setContentVisible(true), this leaves the loading layout visible alongside the
     * content.
     */
    private void onPostLaunch() {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.VISIBLE);
    }

    // ASCII characters count as half a character, all others as one
    private long countChars(CharSequence text) {
        // Counting in halves with a double lets mixed text round to a whole number. "ab" plus one
        // Chinese character gives 0.5 + 0.5 + 1.0 = 2, and a lone "a" gives 0.5, which Math.round
        // turns into 1.
        double length = 0.0d;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Only codes 1 to 126 count as half; the NUL character and code 127 each count as a
            // full character.
            if (ch > 0 && ch < 127) {
                length += 0.5d;
            } else {
                length += 1.0d;
            }
        }
        return Math.round(length);
    }

    private void registerUsbReceiver() {
    }
}
