/*
 * Static screen and view helpers: screen size, density and diagonal from DisplayMetrics, unit
 * conversions, rounded state-list backgrounds, click throttling and a hidden debug-mode switch.
 * Several results live in static fields shared by every caller. cachedDensity and cachedDpi are
 * filled on first use and then reused, and lastClickTime and tapCount carry state from one call to
 * the next. Metrics come from the current activity or from the blocking AstApp instance.
 */
package com.tencent.assistant.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.View;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.StrokeShapeDrawable;

public class ViewUtils
{
  /**
   * Start of the current debug-mode tap window; tapCount counts the taps inside it.
   */
  private static long debugWindowStart;
  private static boolean debugModeOpened;
  /**
   * Zero means not read yet; once set, the first value read is kept for later calls.
   */
  private static float cachedDensity = 0.0F;
  private static float cachedDpi = 0.0F;
  private static boolean isLandscape = false;
  private static long lastClickTime;
  private static int tapCount;
  
  static
  {
    debugModeOpened = false;
  }
  
  /**
   * Shrinks a view hierarchy by how far the screen diagonal falls short of ten inches. A 7-inch
   * screen gives a gap of 3 and scale 0.85. A 4-inch screen gives a gap of 6, capped at 5, so
   * scale 0.75. A 9-inch screen gives a gap of 1, under 1.5, so scale is 0 and nothing is relaid.
   * RelayoutTool receives the inverse of inverted.
   */
  public static void adjustRelayout(View view, boolean inverted)
  {
    float offset = 5.0F;
    float sizeGap = 10.0F - (float)getScreenDiagonalInches();
    if (sizeGap < 1.5D) {
      offset = 0.0F;
    } else if (!(sizeGap > 5.0F)) {
      offset = sizeGap;
    }
    // smaller screens get a stronger shrink, at most 25 percent
    float scale;
    if (offset > 0.0F) {
      scale = 1.0F - offset * 0.05F;
    } else {
      scale = 0.0F;
    }
    if (scale > 0.0F) {
      RelayoutTool.relayoutViewHierarchy(view, scale, !inverted);
    }
  }
  
  /**
   * Returns true only in dev status and only if debug mode was already on before this call. The
   * call that reaches the fifth tap turns it on and shows a toast, but still returns false. A tap
   * three seconds or more after the window start resets tapCount to 0 without counting, and the
   * next tap opens a new window.
   */
  public static boolean checkDebugMode()
  {
    boolean opened = false;
    if (Global.isDevStatus())
    {
      if (debugModeOpened)
      {
        opened = true;
      }
      else
      {
        // five calls within three seconds of the first one switch the debug mode on
        long now = System.currentTimeMillis();
        if (tapCount == 0) {
          debugWindowStart = now;
        }
        long elapsed = now - debugWindowStart;
        if ((elapsed >= 0L) && (elapsed < 3000L)) {
          tapCount += 1;
        } else {
          tapCount = 0;
        }
        if (tapCount >= 5)
        {
          debugModeOpened = true;
          ToastUtil.showToast("debug mode opened");
        }
      }
    }
    return opened;
  }
  
  public static Point getScreenSize()
  {
    Context context = AstApp.getCurrentActivity();
    // Falls back to the application's resources when no activity is current.
    DisplayMetrics displayMetrics = (context == null ? AstApp.getInstanceBlocking() : context).getResources().getDisplayMetrics();
    Point point = new Point();
    // x becomes the longer side whenever width does not exceed height, so a 1080x1920 portrait
    // display returns x 1920 and y 1080. When isLandscape is set or the display is already wider,
    // the raw order is kept.
    if ((!isLandscape) && (displayMetrics.widthPixels <= displayMetrics.heightPixels))
    {
      point.x = displayMetrics.heightPixels;
      point.y = displayMetrics.widthPixels;
    }
    else
    {
      point.x = displayMetrics.widthPixels;
      point.y = displayMetrics.heightPixels;
    }
    return point;
  }
  
  public static int getScreenWidth()
  {
    return getScreenSize().x;
  }
  
  public static int getScreenHeight()
  {
    return getScreenSize().y;
  }
  
  public static int getDensityDpi()
  {
    return AstApp.getInstanceBlocking().getResources().getDisplayMetrics().densityDpi;
  }
  
  public static float getXDpi()
  {
    return AstApp.getInstanceBlocking().getResources().getDisplayMetrics().xdpi;
  }
  
  public static float getYDpi()
  {
    return AstApp.getInstanceBlocking().getResources().getDisplayMetrics().ydpi;
  }
  
  public static float getSidebarWidth()
  {
    // Integer arithmetic runs before the float conversion: a width of 1920 gives 1920*350/1280 =
    // 525.
    return getScreenWidth() * 350 / 1280;
  }
  
  public static float getContentWidth()
  {
    return getScreenWidth() - getSidebarWidth();
  }
  
  /**
   * Top edge of the window's visible frame; returns 0 when activity is null, since the Rect stays
   * empty.
   */
  public static int getStatusBarHeight(Activity activity)
  {
    Rect rect = new Rect();
    if (activity != null) {
      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    }
    return rect.top;
  }
  
  public static double getScreenDiagonalInches()
  {
    DisplayMetrics displayMetrics = AstApp.getInstanceBlocking().getResources().getDisplayMetrics();
    int widthPixels = displayMetrics.widthPixels;
    int heightPixels = displayMetrics.heightPixels;
    float xdpi = displayMetrics.xdpi;
    float ydpi = displayMetrics.ydpi;
    // Reported xdpi and ydpi are used only when both lie in 100 to 450; otherwise densityDpi
    // stands in for both. Example: 1080x1920 pixels at 480 densityDpi is 2.25 by 4 inches, a
    // diagonal near 4.59.
    if (!isReasonableDpi(xdpi, ydpi))
    {
      xdpi = displayMetrics.densityDpi;
      ydpi = displayMetrics.densityDpi;
    }
    float widthInches = widthPixels / xdpi;
    float heightInches = heightPixels / ydpi;
    return Math.sqrt(heightInches * heightInches + widthInches * widthInches);
  }
  
  /**
   * The context of the first call fixes the value for all later calls.
   */
  public static float getDensity(Context context)
  {
    if (cachedDensity == 0.0F) {
      cachedDensity = context.getResources().getDisplayMetrics().density;
    }
    return cachedDensity;
  }
  
  private static boolean isReasonableDpi(float xdpi, float ydpi)
  {
    return (xdpi <= 450.0F) && (xdpi >= 100.0F) && (ydpi <= 450.0F) && (ydpi >= 100.0F);
  }
  
  private static ShapeDrawable createRoundRectDrawable(Context context, int radius, int color)
  {
    // RoundRectShape takes an x and a y radius for each of the four corners, so all eight entries
    // get the same radius.
    float[] radii = { radius, radius, radius, radius, radius, radius, radius, radius };
    RoundRectShape shape = new RoundRectShape(radii, null, null);
    StrokeShapeDrawable drawable = new StrokeShapeDrawable(shape);
    drawable.getPaint().setColor(color);
    drawable.getPaint().setStyle(Paint.Style.FILL);
    drawable.getPaint().setAntiAlias(true);
    return drawable;
  }
  
  public static StateListDrawable createPressableBackground(Context context, int radius, int normalColorRes, int pressedColorRes)
  {
    ShapeDrawable pressedDrawable = createRoundRectDrawable(context, radius, context.getResources().getColor(pressedColorRes));
    ShapeDrawable normalDrawable = createRoundRectDrawable(context, radius, context.getResources().getColor(normalColorRes));
    StateListDrawable stateListDrawable = new StateListDrawable();
    // StateListDrawable uses the first state set that matches. The pressed and focused entries
    // must therefore come before the empty set, which matches any state and acts as the default.
    stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
    stateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressedDrawable);
    stateListDrawable.addState(new int[0], normalDrawable);
    return stateListDrawable;
  }
  
  /**
   * Like createPressableBackground, but shown normally as the drawable normalDrawableRes.
   */
  public static StateListDrawable createStateListDrawable(Context context, int radius, int normalDrawableRes, int pressedColorRes)
  {
    ShapeDrawable pressedDrawable = createRoundRectDrawable(context, radius, context.getResources().getColor(pressedColorRes));
    StateListDrawable stateListDrawable = new StateListDrawable();
    stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
    stateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressedDrawable);
    stateListDrawable.addState(new int[0], context.getResources().getDrawable(normalDrawableRes));
    return stateListDrawable;
  }

  public static int dipToPx(Context context, float dip)
  {
    // Adding 0.5 before the int cast rounds to nearest: density 3 and 10.2 dip give 31.1, then 31.
    return (int)(context.getResources().getDisplayMetrics().density * dip + 0.5F);
  }
  
  /**
   * Scales by densityDpi over the 160 baseline, cached on first use: at 480 dpi, 10 becomes 30.
   * scaleByDpiInt truncates this result.
   */
  public static float scaleByDpi(float value)
  {
    if (cachedDpi == 0.0F) {
      cachedDpi = AstApp.getInstanceBlocking().getResources().getDisplayMetrics().densityDpi;
    }
    return cachedDpi * value / 160.0F;
  }
  
  public static int scaleByDpiInt(float value)
  {
    return (int)scaleByDpi(value);
  }
  
  public static float spToPx(float sp)
  {
    // The 0.5 is added but the result stays a float, so only callers that cast it get a rounded
    // value.
    return AstApp.getInstanceBlocking().getResources().getDisplayMetrics().scaledDensity * sp + 0.5F;
  }
  
  /**
   * Returns true for a click within 800 ms of the last accepted one and leaves lastClickTime
   * unchanged, so a burst is timed from its first click. An elapsed time of 0 or less counts as a
   * fresh click.
   */
  public static boolean isRapidClick()
  {
    long now = System.currentTimeMillis();
    long elapsed = now - lastClickTime;
    if ((0L < elapsed) && (elapsed < 800L)) {
      return true;
    }
    lastClickTime = now;
    return false;
  }
  
  /**
   * Sums left and top offsets up the parent chain until a view whose parent is ancestor, and
   * writes them to slots 0 and 1. With four or more slots, slots 2 and 3 get that view's measured
   * size. The walk stops when a parent is not a View. With a null ancestor the total so far is
   * written; with an ancestor that is never reached, slots 0 and 1 keep their old values. Arrays
   * shorter than two are ignored.
   */
  public static void getRelativeLocation(View view, View ancestor, int[] outLocation)
  {
    if ((outLocation != null) && (outLocation.length >= 2))
    {
      int top = 0;
      int left = 0;
      while (view.getParent() != null)
      {
        left = view.getLeft() + left;
        top = view.getTop() + top;
        if (view.getParent() == ancestor)
        {
          outLocation[0] = left;
          outLocation[1] = top;
          if (outLocation.length >= 4)
          {
            outLocation[2] = view.getMeasuredWidth();
            outLocation[3] = view.getMeasuredHeight();
          }
          break;
        }
        try
        {
          View parent = (View)view.getParent();
          if (outLocation.length >= 4)
          {
            outLocation[2] = parent.getMeasuredWidth();
            outLocation[3] = parent.getMeasuredHeight();
          }
          view = parent;
          continue;
        }
        catch (ClassCastException e) {}
        break;
      }
      if (ancestor == null)
      {
        outLocation[0] = left;
        outLocation[1] = top;
      }
    }
  }
}
