/*
 * Shows the apps for one tag in a list that can load more, filled by a TagAppEngine whose results
 * arrive through engineCallback. onCreate needs an intent with extras and a non-empty "tagname",
 * and finishes before any view setup otherwise. It then titles the screen with the tag, binds the
 * adapter and listeners, and asks a new engine to load the tag id. Lists of items reach the
 * adapter through updateList, which also tells the list whether the engine has more, while the
 * views switch between loading bar, content and error page. Static accessors expose the private
 * adapter, engine, tag id, page counter and view methods to outside code holding the activity.
 */
package com.tencent.assistant.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.category.TagAppAdapter;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXGetMoreListView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.TagAppEngine;

import java.util.List;

import unnamed.AppTagRetryClickListener;
import unnamed.AppTagLoadTask;
import unnamed.AppTagNetworkListener;
import unnamed.AppTagRefreshListener;
import unnamed.AppTagScrollListener;
import com.tencent.qqappmarket.hd.callback.TagAppCallback;
import unnamed.AppTagCallback;

public class AppTagActivity extends PopupActivityBase
{
  /**
   * Read from "tagid", defaulting to 0 when absent; every loadCategory call uses it.
   */
  private int tagId;
  private String tagName;
  private String path1;
  private String path2;
  private String path3;
  private View contentView;
  private ProgressBar loadingBar;
  private NormalErrorPage errorPage;
  public TXGetMoreListView listView;
  private TagAppAdapter adapter;
  /**
   * Starts at 3 and is changed only by decrementPageIndex; volatile makes each write visible to
   * reads on other threads.
   */
  private volatile int pageIndex = 3;
  /**
   * The engine built here is replaced in loadTag before it is asked to load anything.
   */
  private TagAppEngine engine = new TagAppEngine();
  /**
   * Kept across engine replacements and re-created only if found null.
   */
  private TagAppCallback engineCallback = new AppTagCallback(this, null);
  private ListViewScrollListener scrollListener = new AppTagScrollListener(this);
  private ITXRefreshListViewListener refreshListener = new AppTagRefreshListener(this);
  private NetworkMonitor.ConnectivityChangeListener connectivityListener = new AppTagNetworkListener(this);
  private View.OnClickListener errorClickListener = new AppTagRetryClickListener(this);

  /**
   * None of these static accessors check the activity argument for null.
   */
  public static TagAppAdapter getAdapter(AppTagActivity activity)
  {
    return activity.adapter;
  }

  public static void showError(AppTagActivity activity, int errorType)
  {
    activity.showErrorPage(errorType);
  }

  public static void changeLoadingState(AppTagActivity activity, boolean loaded)
  {
    activity.setLoadingState(loaded);
  }

  /**
   * clear=true replaces the adapter content; false appends to it.
   */
  public static void applyListData(AppTagActivity activity, boolean clear, List items)
  {
    activity.updateList(clear, items);
  }

  public static int getPageIndex(AppTagActivity activity)
  {
    return activity.pageIndex;
  }

  public static boolean checkNetwork(AppTagActivity activity)
  {
    return activity.isNetworkAvailable();
  }

  public static void reloadData(AppTagActivity activity)
  {
    activity.refreshData();
  }

  // Returns the value before the decrement
  public static int decrementPageIndex(AppTagActivity activity)
  {
    // Example: with pageIndex 3 the call returns 3 and leaves 2; a second call returns 2 and
    // leaves 1.
    return activity.pageIndex--;
  }

  public static TagAppEngine getEngine(AppTagActivity activity)
  {
    return activity.engine;
  }

  public static int getTagId(AppTagActivity activity)
  {
    return activity.tagId;
  }

  /**
   * Shows the loading bar and asks a new engine for the tag. It is used from onCreate, where the
   * engine it replaces is the one from the field initializer.
   */
  private void loadTag(int tagId)
  {
    setLoadingState(false);
    this.engine = new TagAppEngine();
    if (this.engineCallback == null)
      this.engineCallback = new AppTagCallback(this, null);
    this.engine.addCallback(this.engineCallback);
    this.engine.loadCategory(tagId);
  }

  /**
   * With items already loaded, only AppTagLoadTask is posted to the UI thread. Otherwise the old
   * engine has its callbacks cleared before a new engine loads the same tagId, so only the new
   * engine has engineCallback attached.
   */
  private void refreshData()
  {
    if ((this.adapter != null) && (this.adapter.getDataCount() > 0))
    {
      runOnUiThread(new AppTagLoadTask(this));
    }
    else
    {
      // The loading bar is shown before the request starts, so it covers the wait.
      setLoadingState(false);
      if (this.engine != null)
      {
        this.engine.clearCallbacks();
        this.engine = null;
      }
      this.engine = new TagAppEngine();
      if (this.engineCallback == null)
        this.engineCallback = new AppTagCallback(this, null);
      this.engine.addCallback(this.engineCallback);
      this.engine.loadCategory(this.tagId);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_tag_activity);
    Intent intent = getIntent();
    // A missing intent, missing extras or an empty tag name each finish the activity and return
    // before views, listeners or any engine load are set up.
    if (intent == null)
    {
      finish();
      return;
    }
    Bundle extras = intent.getExtras();
    if (extras == null)
    {
      finish();
      return;
    }
    this.tagId = extras.getInt("tagid", 0);
    this.tagName = extras.getString("tagname");
    this.path1 = extras.getString("path1");
    this.path2 = extras.getString("path2");
    this.path3 = extras.getString("path3");
    if (TextUtils.isEmpty(this.tagName))
    {
      finish();
      return;
    }
    // The tag name is known to be non-empty at this point.
    setTitle(this.tagName);
    if (this.connectivityListener != null)
      SystemEventManager.getInstance().addConnectivityListener(this.connectivityListener);
    // This layout's content view uses the content_view_2 id.
    this.contentView = findViewById(R.id.content_view_2);
    this.loadingBar = ((ProgressBar)findViewById(R.id.loading_bar));
    this.errorPage = ((NormalErrorPage)findViewById(R.id.error_page));
    if (this.errorPage != null)
      this.errorPage.setButtonClickListener(this.errorClickListener);
    this.listView = ((TXGetMoreListView)findViewById(R.id.list_view));
    this.adapter = new TagAppAdapter(this);
    // The fifth path value is "detailtag-" plus the tag name, e.g. "detailtag-Games" for the tag
    // name "Games".
    if (!TextUtils.isEmpty(this.tagName))
      this.adapter.setPaths(this.path1, this.path2, null, null, "detailtag-" + this.tagName);
    else
      this.adapter.setPaths(this.path1, this.path2, null, null, null);
    Point screenSize = ViewUtils.getScreenSize();
    // Height (y) goes first, then width (x).
    this.adapter.updateColumnWidth(screenSize.y, screenSize.x);
    if (this.listView != null)
    {
      this.listView.setRefreshListViewListener(this.refreshListener);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnScrollListener(this.scrollListener);
    }
    // Loading starts only after the adapter and listeners are attached; the "_1_8" open report
    // follows it.
    loadTag(this.tagId);
    StatisticManager.reportSevenFields("_1_8", null, null, null, null, null, "6");
  }

  @Override
  protected void onDestroy()
  {
    // Teardown removes the connectivity listener, clears the engine's callbacks and drops the
    // adapter reference before super.onDestroy.
    if (this.connectivityListener != null)
      SystemEventManager.getInstance().removeConnectivityListener(this.connectivityListener);
    if (this.engine != null)
    {
      this.engine.clearCallbacks();
      this.engine = null;
    }
    this.adapter = null;
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first KEYCODE_BACK event finishes with the slide animation; repeats do nothing, and
    // false is returned in every case.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    return false;
  }

  /**
   * Content and loading bar become INVISIBLE, keeping their layout space, while setLoadingState
   * uses GONE.
   */
  private void showErrorPage(int errorType)
  {
    if (this.contentView != null)
      this.contentView.setVisibility(View.INVISIBLE);
    if (this.loadingBar != null)
      this.loadingBar.setVisibility(View.INVISIBLE);
    if (this.errorPage != null)
    {
      this.errorPage.setVisibility(View.VISIBLE);
      this.errorPage.setErrorType(errorType);
    }
  }

  /**
   * true shows only the content and false shows only the loading bar. The error page is hidden
   * either way, so this also clears an error shown earlier.
   */
  private void setLoadingState(boolean loaded)
  {
    if (loaded)
    {
      if (this.contentView != null)
        this.contentView.setVisibility(View.VISIBLE);
      if (this.loadingBar != null)
        this.loadingBar.setVisibility(View.GONE);
      if (this.errorPage != null)
        this.errorPage.setVisibility(View.GONE);
    }
    else
    {
      if (this.contentView != null)
        this.contentView.setVisibility(View.GONE);
      if (this.loadingBar != null)
        this.loadingBar.setVisibility(View.VISIBLE);
      if (this.errorPage != null)
        this.errorPage.setVisibility(View.GONE);
    }
  }

  /**
   * Example: with 20 items shown, clear=false and 10 new items leave 30, and the list is told
   * whether the engine has more; clear=true leaves just the 10. If the adapter is null or ends up
   * empty, or there is no engine, onRefreshComplete is not called.
   */
  private void updateList(boolean clear, List items)
  {
    boolean hasItems = false;
    if (this.adapter != null)
    {
      if (clear)
        this.adapter.clearItems();
      this.adapter.addItems(items);
      this.adapter.notifyDataSetChanged();
      hasItems = false;
      if (this.adapter.getDataCount() > 0)
        hasItems = true;
    }
    if ((hasItems) && (this.engine != null))
      this.listView.onRefreshComplete(this.engine.hasMore());
  }

  /**
   * Returns true only when an active network exists and is both available and connected. A null
   * manager or network info gives false, as does any Throwable, which is printed and swallowed.
   */
  private boolean isNetworkAvailable()
  {
    boolean connected = false;
    try
    {
      ConnectivityManager manager = (ConnectivityManager)AstApp.getInstanceBlocking().getSystemService("connectivity");
      if (manager != null)
      {
        NetworkInfo info = manager.getActiveNetworkInfo();
        connected = false;
        if (info != null)
        {
          boolean isAvailable = info.isAvailable();
          connected = false;
          if (isAvailable)
          {
            boolean isConnected = info.isConnected();
            connected = false;
            if (isConnected)
              connected = true;
          }
        }
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return connected;
  }
}
