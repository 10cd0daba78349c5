/*
 * Finds the text colors and sizes the platform uses in standard notifications, so custom cards can
 * match them. It builds a notification whose title and text are placeholder strings, inflates its
 * content view and walks the view tree for TextViews that show those placeholders, recording their
 * colors and their sizes converted to sp. Discovery runs from the constructor, either directly on
 * the calling thread or by posting to a main-looper handler and waiting on lock. Values that are
 * not found keep their defaults: 0 for colors, 14 sp for text and 16 sp for the title.
 */
package com.tencent.assistant.manager.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.qq.AppService.AstApp;

import unnamed.NotificationDiscoverHandler;

public class NotificationStyleDiscover {
	protected final String textPlaceholder = "SearchForText";
    protected final String titlePlaceholder = "SearchForTitle";
    /**
     * Filled from the default display before discovery starts, because the px-to-sp conversion
     * divides by its scaledDensity, which is still 0 in a new DisplayMetrics.
     */
    protected DisplayMetrics displayMetrics;
    /**
     * Null until found; the getters map null to 0, and discoverStyle treats null as the sign that
     * discovery is still needed.
     */
    protected Integer textColor;
    protected float textSize;
    protected Integer titleColor;
    protected float titleSize;
    /**
     * Monitor that discoverOnMainThread waits on; public so code holding this instance, such as
     * the handler built with it, can reach it.
     */
    public Object lock;
    /**
     * Created on demand by discoverOnMainThread and set back to null at the end of discoverStyle.
     */
    private Handler handler;

    public NotificationStyleDiscover(Context context, boolean inflateInPlace)
    {
        textColor = null;
        textSize = 14F;
        titleColor = null;
        titleSize = 16F;
        displayMetrics = new DisplayMetrics();
        lock = new Object();
        handler = null;
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        discoverStyle(AstApp.getInstance(), inflateInPlace);
    }

    public Integer getTextColor()
    {
        if(textColor != null)
            return textColor;
        else
            return Integer.valueOf(0);
    }

    public float getTextSize()
    {
        return textSize;
    }

    public Integer getTitleColor()
    {
        if(titleColor != null)
            return titleColor;
        else
            return Integer.valueOf(0);
    }

    public float getTitleSize()
    {
        return titleSize;
    }
    
    // Looks for the title placeholder in the view tree and records its color and size in sp.
    protected boolean findTitle(ViewGroup viewGroup)
    {
        int j = viewGroup.getChildCount();
        // Depth-first search: the first matching TextView wins, and returning true stops every
        // enclosing loop.
        for(int k = 0; k < j; k++)
            if(viewGroup.getChildAt(k) instanceof TextView)
            {
                TextView textView = (TextView)viewGroup.getChildAt(k);
                if("SearchForTitle".equals(textView.getText().toString()))
                {
                    titleColor = Integer.valueOf(textView.getTextColors().getDefaultColor());
                    titleSize = textView.getTextSize();
                    // Converts px to sp; for example, 48 px at a scaledDensity of 3.0 is stored as
                    // 16 sp.
                    titleSize /= displayMetrics.scaledDensity;
                    return true;
                }
            } else
            if((viewGroup.getChildAt(k) instanceof ViewGroup) && findTitle((ViewGroup)viewGroup.getChildAt(k)))
                return true;

        return false;
    }

    // Looks for the text placeholder in the view tree and records its color and size in sp.
    protected boolean findText(ViewGroup viewGroup)
    {
        int j = viewGroup.getChildCount();
        for(int k = 0; k < j; k++)
            if(viewGroup.getChildAt(k) instanceof TextView)
            {
                TextView textView = (TextView)viewGroup.getChildAt(k);
                if("SearchForText".equals(textView.getText().toString()))
                {
                    textColor = Integer.valueOf(textView.getTextColors().getDefaultColor());
                    textSize = textView.getTextSize();
                    textSize /= displayMetrics.scaledDensity;
                    return true;
                }
            } else
            if((viewGroup.getChildAt(k) instanceof ViewGroup) && findText((ViewGroup)viewGroup.getChildAt(k)))
                return true;

        return false;
    }
    
    public void discoverStyle(Context context, boolean inflateInPlace)
    {
        // Does nothing once both colors are known; if only one placeholder was found, a later call
        // searches again.
        if(textColor == null || titleColor == null)
        {
            // The in-place path runs on the caller's thread; any exception is swallowed and leaves
            // the defaults in place.
            if(inflateInPlace)
                try
                {
                    Notification notification = new Notification();
                    notification.setLatestEventInfo(AstApp.getInstance(), "SearchForTitle", "SearchForText", null);
                    // From Android 7 the platform keeps the texts and builds the standard view
                    // only when asked.
                    if (notification.contentView == null)
                        notification.contentView = Notification.Builder.recoverBuilder(context, notification).createContentView();
                    // apply inflates the RemoteViews into real views with no parent, giving a tree
                    // that findTitle and findText can walk.
                    ViewGroup viewGroup = (ViewGroup)notification.contentView.apply(context, null);
                    findTitle(viewGroup);
                    findText(viewGroup);
                }
                catch(Exception exception) { }
            else
                discoverOnMainThread();
            handler = null;
        }
    }
    
    // Lets the main-thread handler do the discovery and blocks until it notifies the lock.
    protected void discoverOnMainThread()
    {
        if(handler == null)
            handler = createHandler();
        try
        {
            synchronized(lock)
            {
                // The message is sent while holding lock, so any code that must synchronize on
                // lock to notify cannot do so until wait has released the lock.
                handler.sendEmptyMessage(1127);
                lock.wait();
            }
        }
        catch(InterruptedException interruptedException) { }
    }
    
    private Handler createHandler()
    {
        // The handler is bound to the app's main looper and given this discoverer.
        return new NotificationDiscoverHandler(this, AstApp.getInstance().getMainLooper());
    }
}
