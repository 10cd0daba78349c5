/*
 * A dialog body with a title, a scrollable message, a main button and a middle button that starts
 * as the layout leaves it. Each setter skips empty text and null listeners, so the texts and
 * handlers already in place stay in place.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.qqappmarket.hd.R;

public class OneButtonDialogView extends RelativeLayout {
    private View okButton;
    private TextView buttonText;
    private TextView titleView;
    private TextView msgView;
    private Button middleButton;
    private LayoutInflater inflater;

    public OneButtonDialogView(Context context) {
        this(context, null);
    }

    public OneButtonDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        this.inflater.inflate(R.layout.one_button_dialog_view, this);
        this.titleView = (TextView) findViewById(R.id.title_view);
        this.msgView = (TextView) findViewById(R.id.dialog_msg);
        // Lets a message longer than the view's height scroll inside the TextView.
        this.msgView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The main button's text goes to the separate buttonText view, while clicks go to this
        // container view.
        this.okButton = findViewById(R.id.ok_button);
        this.buttonText = (TextView) findViewById(R.id.button_text);
        this.middleButton = (Button) findViewById(R.id.middle_button);
    }

    /**
     * With visible false the title is GONE and the title argument is ignored. An empty title or
     * message keeps the text already shown.
     */
    public void setTitleAndMsg(boolean visible, CharSequence title, CharSequence msg) {
        if (visible) {
            this.titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                this.titleView.setText(title);
            }
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msg)) {
            this.msgView.setText(msg);
        }
    }

    public void setButton(String text, OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            this.buttonText.setText(text);
        }
        if (listener != null) {
            this.okButton.setOnClickListener(listener);
        }
    }

    /**
     * The middle button is made visible on every call, even when the text is empty and the
     * listener is null.
     */
    public void setSpeButton(String text, OnClickListener listener) {
        this.middleButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            this.middleButton.setText(text);
        }
        if (listener != null) {
            this.middleButton.setOnClickListener(listener);
        }
    }
}
