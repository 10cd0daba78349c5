/*
 * Shows a number as plain text and animates it from its previous value to a new target. setValue
 * hands the start and target to a NumAnimation that runs for 1500 ms with a
 * RollTextAnimationListener built from this view and the target. The static accessors let such
 * helper classes write currentValue, format text and reach the value view and the caller's
 * AnimationListener. setValueDirect skips the animation and sets every value at once.
 */
package com.tordabex.accelerate.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.component.NumAnimation;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;

import java.text.DecimalFormat;

import unnamed.RollTextAnimationListener;

public class RollTextView extends TextView {
    private static final int[] scoreIcons = {R.drawable.roll_digit_0_blue, R.drawable.roll_digit_0_black, R.drawable.roll_digit_1_blue, R.drawable.roll_digit_1_black, R.drawable.roll_digit_2_blue,
                                             R.drawable.roll_digit_2_black, R.drawable.roll_digit_3_blue, R.drawable.roll_digit_3_black, R.drawable.roll_digit_4_blue, R.drawable.roll_digit_4_black, R.drawable.roll_digit_5_blue,
                                             R.drawable.roll_digit_5_black, R.drawable.roll_digit_6_blue, R.drawable.roll_digit_6_black, R.drawable.roll_digit_7_blue, R.drawable.roll_digit_7_black,
                                             R.drawable.roll_digit_8_blue, R.drawable.roll_digit_8_black, R.drawable.roll_digit_9_blue, R.drawable.roll_digit_9_black, R.drawable.scan_unit_blue, R.drawable.scan_unit_black};

    /**
     * Color type values; colorType starts at 1.
     */
    public static final int COLOR_BLUE = 1;
    public static final int COLOR_BLACK = 2;
    /**
     * currentValue is what is shown now, startValue where the running roll began and destValue its
     * target.
     */
    private int currentValue;
    private int destValue;
    private int startValue;
    private Context context;

    private int lastValue = -1;
    private int lastDest = -1;
    private View valueView;
    private RollTextView.AnimationListener animationListener;

    private DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");

    private DecimalFormat integerFormat = new DecimalFormat("0");

    public boolean mIsLast = false;
    private int colorType = 1;
    private float scaleValue = 1.0F;
    private float scaleFactor = 1.0F;

    public static int getColorTypeOf(RollTextView view) {
        return view.colorType;
    }

    public static int setCurrentValue(RollTextView view, int value) {
        view.currentValue = value;
        return value;
    }

    public static CharSequence formatTextOf(RollTextView view, int value, int type) {
        return view.formatText(value, type);
    }

    public static View getValueView(RollTextView view) {
        return view.valueView;
    }

    public static RollTextView.AnimationListener getAnimationListener(RollTextView view) {
        return view.animationListener;
    }

    public RollTextView(Context context) {
        super(context);

        this.context = context;

        this.currentValue = 0;
        this.destValue = 0;
        this.startValue = 0;
    }

    public RollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.currentValue = 0;
        this.destValue = 0;
        this.startValue = 0;

        // Ratio of screen width to a 1280 dp width; a 1280-pixel-wide screen at density 1 gives
        // 1.0. Only this constructor sets it, so the other leaves it at 1.0.
        this.scaleFactor = (ViewUtils.getScreenWidth() / (1280.0F * ViewUtils.getDensity(this.context)));
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
        // Re-renders the target value immediately.
        setText(formatText(this.destValue, this.colorType));
    }

    public void setColorType(int type) {
        this.colorType = type;
    }

    public int getColorType() {
        return this.colorType;
    }

    public int getDestValue() {
        return this.destValue;
    }

    public void setValue(int value, View view) {
        this.valueView = view;

        int dest = value;
        // Negative targets are clamped to 0.
        if (dest < 0) dest = 0;

        // The roll starts from the currently shown value, which setValueDirect and the static
        // setCurrentValue write.
        this.startValue = this.currentValue;
        this.destValue = dest;
        startRoll(this.destValue);
    }

    public void setValueDirect(int value, View view) {
        this.valueView = view;
        if (value < 0) value = 0;
        this.startValue = value;
        this.destValue = value;
        this.currentValue = value;

        setText(formatText(this.destValue, this.colorType));
    }

    public void setAnimationListener(RollTextView.AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * Clamps to the range 0 to 99 and returns plain digits, so 150 gives "99" and -3 gives "0";
     * the type argument does not change the result.
     */
    private CharSequence formatText(int value, int type) {
        if (value < 0) value = 0;
        int tmpValue = value;
        if (tmpValue >= 100) {
            tmpValue = 99;
        }
        String tmpStr = String.valueOf(tmpValue);
        return tmpStr;
    }

    private void startRoll(float dest) {
        XLog.info("RollTextView", "refreshScore + begin");

        // Cancels any roll in progress so only one NumAnimation drives the text.
        clearAnimation();

        NumAnimation numAnim = new NumAnimation(this.startValue, dest, new RollTextAnimationListener(this, dest));
        numAnim.setDuration(1500L);
        startAnimation(numAnim);

        XLog.info("RollTextView", "numAnimation + start");
    }

    /**
     * Callback the caller installs through setAnimationListener, reachable by helpers through
     * getAnimationListener.
     */
    public abstract interface AnimationListener {
        public abstract void animationEnd();
    }
}
