/*
 * Shows a popup list of recommended apps for one category, filled by a CategoryIndexEngine whose
 * results arrive through engineCallback. onCreate reads the launch extras, binds the adapter and
 * listeners to the refresh list, then starts an engine. The screen moves between three states,
 * loading bar, content or error page, chosen by setLoadingState and showErrorPage. A reload either
 * posts a task on the UI thread when the adapter already holds data, or replaces the engine and
 * shows the loading bar. Public static accessors expose the private adapter, engine, network check
 * and view-state methods to code outside the class that holds a reference to the activity.
 */
package com.tencent.assistant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.category.BestAppAdapter;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

import unnamed.AppGameHotRecCategoryCallback;
import unnamed.AppGameHotRecClickListener;
import unnamed.AppGameHotRecLoadTask;
import unnamed.AppGameHotRecNetworkListener;
import unnamed.AppGameHotRecRefreshListener;
import unnamed.AppGameHotRecScrollListener;

public class AppGameHotRecActivity extends PopupActivityBase
{
  private BestAppAdapter adapter;
  /**
   * Defaults to 1 when the launch extras lack "c_id"; parseIntent derives engineId from it.
   */
  private int categoryId = 1;
  private View contentView;
  private NormalErrorPage errorPage;
  private CategoryIndexEngine engine = null;
  /**
   * Registered with each new engine and removed from the old one before that engine is dropped, so
   * only the current engine holds it.
   */
  private CategoryIndexEngineCallback engineCallback = new AppGameHotRecCategoryCallback(this);
  private ProgressBar loadingBar;
  /**
   * Stays -1 unless parseIntent sees a category other than 1. It is read only when an engine is
   * built, so it must be set before startEngine runs.
   */
  private long engineId = -1L;
  private ListViewScrollListener scrollListener = new AppGameHotRecScrollListener(this);
  public TXRefreshListView refreshListView;
  private ITXRefreshListViewListener refreshListener = new AppGameHotRecRefreshListener(this);
  /**
   * path1 to path3 come from the launch extras and go both to the adapter and to the open report;
   * they stay null when there are no extras.
   */
  private String path1;
  private String path2;
  private String path3;
  private NetworkMonitor.ConnectivityChangeListener connectivityListener = new AppGameHotRecNetworkListener(this);
  private View.OnClickListener errorClickListener = new AppGameHotRecClickListener(this);

  /**
   * None of these static accessors check the activity argument for null.
   */
  public static BestAppAdapter getAdapter(AppGameHotRecActivity activity)
  {
    return activity.adapter;
  }

  public static void showError(AppGameHotRecActivity activity, int errorType)
  {
    activity.showErrorPage(errorType);
  }

  public static void changeLoadingState(AppGameHotRecActivity activity, boolean loaded)
  {
    activity.setLoadingState(loaded);
  }

  public static ProgressBar getLoadingBar(AppGameHotRecActivity activity)
  {
    return activity.loadingBar;
  }

  public static boolean checkNetwork(AppGameHotRecActivity activity)
  {
    return activity.isNetworkAvailable();
  }

  public static void reloadData(AppGameHotRecActivity activity)
  {
    activity.refreshData();
  }

  public static CategoryIndexEngine getEngine(AppGameHotRecActivity activity)
  {
    return activity.engine;
  }

  /**
   * Content and loading bar become INVISIBLE here, keeping their layout space, unlike the GONE
   * used by setLoadingState. Each view is null-checked because findViewById may not have found it.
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
   * true shows only the content and false shows only the loading bar. The error page is hidden in
   * both cases, so calling this after showErrorPage clears the error.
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
   * With data already in the adapter, only AppGameHotRecLoadTask is posted to the UI thread and no
   * new engine is built.
   */
  private void refreshData()
  {
    if ((this.adapter != null) && (this.adapter.getDataCount() > 0))
    {
      runOnUiThread(new AppGameHotRecLoadTask(this));
    }
    else
    {
      // This branch does the same as startEngine: the old engine loses the callback, gets
      // loadCategories and is dropped, then a fresh engine with the same engineId refreshes.
      if (this.engine != null)
      {
        this.engine.removeCallback(this.engineCallback);
        this.engine.loadCategories();
        this.engine = null;
      }
      setLoadingState(false);
      this.engine = new CategoryIndexEngine(this.engineId);
      this.engine.addCallback(this.engineCallback);
      this.engine.refreshAppList();
    }
  }

  /**
   * With no intent or no extras, categoryId, engineId and the paths keep their defaults. Example:
   * c_id 5 gives categoryId 5 and engineId -2; a missing c_id gives 1 and -1.
   */
  private void parseIntent()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      Bundle extras = intent.getExtras();
      if (extras != null)
      {
        this.path1 = extras.getString("path1");
        this.path2 = extras.getString("path2");
        this.path3 = extras.getString("path3");
        this.categoryId = extras.getInt("c_id", 1);
        // Category 1 uses engine id -1, every other category -2
        if (this.categoryId == 1)
          this.engineId = -1L;
        else
          this.engineId = -2L;
      }
    }
  }

  /**
   * Called from onCreate. The loading state is set before refreshAppList so the bar is showing
   * while the request runs.
   */
  private void startEngine()
  {
    if (this.engine != null)
    {
      this.engine.removeCallback(this.engineCallback);
      this.engine.loadCategories();
      this.engine = null;
    }
    setLoadingState(false);
    this.engine = new CategoryIndexEngine(this.engineId);
    this.engine.addCallback(this.engineCallback);
    this.engine.refreshAppList();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_game_hot_rec_activity);
    // Clears the window background so only the layout draws behind the content.
    getWindow().setBackgroundDrawable(null);
    setTitle(R.string.app_game_hot_rec_title);
    // Registered before the views are looked up; onDestroy removes it.
    SystemEventManager.getInstance().addConnectivityListener(this.connectivityListener);
    // Must run before setPath and startEngine, which read the path fields and engineId.
    parseIntent();
    this.contentView = findViewById(R.id.content_view);
    this.loadingBar = ((ProgressBar)findViewById(R.id.loading_bar));
    this.errorPage = ((NormalErrorPage)findViewById(R.id.error_page));
    if (this.errorPage != null)
      this.errorPage.setButtonClickListener(this.errorClickListener);
    this.refreshListView = ((TXRefreshListView)findViewById(R.id.refresh_list_view));
    // A 12 dp header with a fully transparent color adds blank space above the first row.
    TextView header = new TextView(this);
    header.setHeight(ViewUtils.dipToPx(this, 12.0F));
    header.setBackgroundColor(Color.parseColor("#00000000"));
    if (this.refreshListView != null)
      this.refreshListView.addHeaderView(header);
    this.adapter = new BestAppAdapter(this);
    // The same "_1_40" value is passed to the open report at the end of onCreate.
    this.adapter.setPath("_1_40", null, this.path1, this.path2, this.path3);
    Point screenSize = ViewUtils.getScreenSize();
    // Screen height (y) is passed first, then width (x).
    this.adapter.updateItemWidth(screenSize.y, screenSize.x);
    if (this.refreshListView != null)
    {
      this.refreshListView.setRefreshListViewListener(this.refreshListener);
      this.refreshListView.setAdapter(this.adapter);
      this.refreshListView.setOnScrollListener(this.scrollListener);
    }
    // The engine starts only after the adapter and listeners are attached to the list.
    startEngine();
    StatisticManager.reportDetailed("_1_40", null, null, null, null, null, "6", this.path1, this.path2, this.path3, null, null, "2");
  }

  @Override
  protected void onDestroy()
  {
    // Teardown releases the connectivity listener and the engine callback, then clears the adapter
    // reference before super.onDestroy.
    if (this.connectivityListener != null)
      SystemEventManager.getInstance().removeConnectivityListener(this.connectivityListener);
    if (this.engine != null)
    {
      this.engine.removeCallback(this.engineCallback);
      this.engine.loadCategories();
      this.engine = null;
    }
    this.adapter = null;
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first KEYCODE_BACK event finishes with the slide animation; held-key repeats do
    // nothing. The method returns false in every case.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    return false;
  }

  /**
   * Returns true only when an active network exists and reports both available and connected. A
   * null manager or network info gives false, as does any Throwable, which is printed and
   * swallowed.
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
