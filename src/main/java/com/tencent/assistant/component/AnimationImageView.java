/*
 * Animates a list of drawables by posting delayed frame messages to an AnimationImageHandler built
 * around this view. startAnimation keeps the frames cycling. A tap restarts at frame 0, runs one
 * round that stops on the last frame, and posts a click message once the round has had time to
 * show. The static updateFrame and getClickListener take the view as an argument and share frames,
 * frameIndex and looping with the instance methods.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationImageHandler;

/**
 * An image that plays its frames in a loop. A tap plays one round from the first frame and then
 * tells the click listener.
 */
public class AnimationImageView extends ImageView {

    private static final int MSG_CLICK = 0;
    private static final int MSG_FRAME = 1;

    private final List<Drawable> frames = new ArrayList<Drawable>();
    private final AnimationImageHandler handler = new AnimationImageHandler(this);
    private OnClickListener clickListener;
    private int frameIndex = 0;
    private long frameDuration = 100L;
    private boolean looping = false;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static OnClickListener getClickListener(AnimationImageView view) {
        return view.clickListener;
    }

    /**
     * Shows the next frame and schedules the one after; a tap's round ends on the last frame.
     */
    public static void updateFrame(AnimationImageView view) {
        if (view.frames.isEmpty()) {
            return;
        }
        // The index wraps: with 3 frames, index 2 goes back to 0, and with one frame it stays 0.
        view.frameIndex = (view.frameIndex + 1) % view.frames.size();
        view.setImageDrawable(view.frames.get(view.frameIndex));
        // Without looping, no further frame is scheduled once the last frame is up, so a tap's
        // round over 4 frames shows frames 1, 2 and 3 and then stops.
        if (view.looping || view.frameIndex < view.frames.size() - 1) {
            view.handler.sendEmptyMessageDelayed(MSG_FRAME, view.frameDuration);
        }
    }

    public void setFrames(List<Drawable> drawables, long durationMs) {
        // The pending frame message is cancelled first so it cannot index the new list; a running
        // loop then stays halted until startAnimation is called again.
        handler.removeMessages(MSG_FRAME);
        frames.clear();
        if (drawables != null) {
            frames.addAll(drawables);
        }
        frameDuration = durationMs;
        frameIndex = 0;
        if (!frames.isEmpty()) {
            setImageDrawable(frames.get(0));
        }
    }

    public void startAnimation() {
        looping = true;
        // Removing before sending keeps at most one frame message queued, so repeated calls do not
        // speed the animation up.
        handler.removeMessages(MSG_FRAME);
        handler.sendEmptyMessageDelayed(MSG_FRAME, frameDuration);
    }

    public void stopAnimation() {
        looping = false;
        handler.removeMessages(MSG_FRAME);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is kept in this class instead of being passed to super, and is reached only
        // through getClickListener; the view is clickable only while a listener is set.
        this.clickListener = listener;
        setClickable(listener != null);
    }

    @Override
    public boolean performClick() {
        if (frames.isEmpty()) {
            // With no frames the click message goes out at once, with no animation.
            handler.sendEmptyMessage(MSG_CLICK);
            return true;
        }
        handler.removeMessages(MSG_FRAME);
        frameIndex = 0;
        setImageDrawable(frames.get(0));
        handler.sendEmptyMessageDelayed(MSG_FRAME, frameDuration);
        // The click waits a full round: 4 frames at 100 ms show frames 1 to 3 at 100, 200 and 300
        // ms, and the click comes at 400 ms.
        handler.sendEmptyMessageDelayed(MSG_CLICK, frameDuration * frames.size());
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both message kinds are dropped so no frame change or click arrives after the view leaves
        // the window.
        handler.removeMessages(MSG_FRAME);
        handler.removeMessages(MSG_CLICK);
        super.onDetachedFromWindow();
    }
}
