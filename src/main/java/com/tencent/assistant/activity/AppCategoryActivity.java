/*
 * Hosts a category browser popup. onCreate decides which category, tag and four path strings to
 * show, and hands them to a CategoryComponentView. It takes them from the intent extras first,
 * then from saved instance state, then from a bundle held by the application. The screen switches
 * between the loading bar, the content and an error page through showError and setContentVisible.
 * A connectivity listener is added at the end of onCreate and removed at the start of onDestroy.
 * onSaveInstanceState writes the view's current IDs under the same keys that onCreate reads, so a
 * recreated screen reopens on the same category.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.category.CategoryViewProvider;
import com.tencent.assistant.category.CategoryViewType;
import com.tencent.assistant.component.CategoryComponentView;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.utils.ViewUtils;

import unnamed.CategoryNetworkListener;
import unnamed.CategoryRefreshClickListener;

public class AppCategoryActivity extends PopupActivityBase implements CategoryViewProvider {
    /**
     * Bound to the same layout id as categoryView, so hiding it in showError or setContentVisible
     * hides the category view itself.
     */
    private View contentView;
    private NormalErrorPage errorPage;
    private ProgressBar progressBar;
    private CategoryViewType viewType;
    private String pathOne = null;
    private String pathTwo = null;
    private String pathThree = null;
    private String pathFour = null;
    private CategoryComponentView categoryView = null;
    /**
     * Built when the field is initialised, so it exists before onCreate registers it; onDestroy
     * must pass this same instance to remove it.
     */
    private NetworkMonitor.ConnectivityChangeListener connectivityListener = new CategoryNetworkListener(this);
    private View.OnClickListener retryClickListener = new CategoryRefreshClickListener(this);

    /**
     * Static accessor that lets classes outside this one reach the private category view; it
     * returns null once onDestroy has run.
     */
    public static CategoryComponentView getCategoryView(AppCategoryActivity activity) {
        return activity.categoryView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long ID = 0;
        int type = -1;
        CategoryViewType currentType = CategoryViewType.App;
        long tagId = 0;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // The ID is read as an int and widened to long; a missing key yields 0, which sends
            // control to the fallbacks below.
            ID = intent.getExtras().getInt("c_id");
            type = intent.getExtras().getInt("ctg_type");
            tagId = intent.getExtras().getLong("t_id");
            this.pathOne = intent.getExtras().getString("path1");
            this.pathTwo = intent.getExtras().getString("path2");
            this.pathThree = intent.getExtras().getString("path3");
            this.pathFour = intent.getExtras().getString("path4");
        }
        // Saved state is read only when the intent gave no nonzero ID; in that case the saved path
        // strings replace any read from the intent, even with nulls.
        if (ID == 0 && savedInstanceState != null) {
            ID = savedInstanceState.getInt("c_id");
            type = savedInstanceState.getInt("ctg_type");
            tagId = savedInstanceState.getLong("t_id");
            this.pathOne = savedInstanceState.getString("path1");
            this.pathTwo = savedInstanceState.getString("path2");
            this.pathThree = savedInstanceState.getString("path3");
            this.pathFour = savedInstanceState.getString("path4");
        } else if (ID == 0) {
            // Fall back to the bundle kept by the application
            try {
                // Any Throwable from reaching the application or its bundle is swallowed, leaving
                // ID 0, type -1 and the path fields unchanged.
                Bundle bundle = AstApp.getInstanceBlocking().getBundle();
                if (bundle != null) {
                    ID = bundle.getInt("c_id");
                    type = bundle.getInt("ctg_type");
                    tagId = bundle.getLong("t_id");
                    this.pathOne = bundle.getString("path1");
                    this.pathTwo = bundle.getString("path2");
                    this.pathThree = bundle.getString("path3");
                    this.pathFour = bundle.getString("path4");
                }
            } catch (Throwable th) {
            }
        }
        // Only a type of exactly 2 selects Game; 1, -1 or any other value gives App, so viewType
        // is never null after this line.
        this.viewType = type == 2 ? CategoryViewType.Game : currentType;
        setContentView(R.layout.activity_appcategory);
        getWindow().setBackgroundDrawable(null);
        this.contentView = findViewById(R.id.category_container);
        this.errorPage = (NormalErrorPage) findViewById(R.id.error_page);
        this.errorPage.setButtonClickListener(this.retryClickListener);
        this.progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        this.progressBar.setVisibility(View.VISIBLE);
        this.categoryView = (CategoryComponentView) findViewById(R.id.category_container);
        // Loading is started only when the shared engine reports that it holds no categories yet.
        if (!CategoryEngine.getInstance().hasCategories()) {
            CategoryEngine.getInstance().loadCategories();
        }
        // The view gets its activity, title bars and path before Init, which receives the type,
        // category ID and tag ID chosen above.
        if (this.categoryView != null) {
            this.categoryView.setAttachActivity(this);
            this.categoryView.setCategoryInfoWrap(findViewById(R.id.title), findViewById(R.id.top_bar));
            this.categoryView.setPath(this.pathOne, this.pathTwo, this.pathThree, this.pathFour);
            this.categoryView.Init(this.viewType, ID, tagId);
        }
        // Game reports the key "_1_16"; App, and any other type, reports "_1_15".
        if (this.viewType != null) {
            if (this.viewType == CategoryViewType.App) {
                StatisticManager.reportSevenFields("_1_15", null, null, null, null, null, "6");
            } else if (this.viewType == CategoryViewType.Game) {
                StatisticManager.reportSevenFields("_1_16", null, null, null, null, null, "6");
            } else {
                StatisticManager.reportSevenFields("_1_15", null, null, null, null, null, "6");
            }
        }
        SystemEventManager.getInstance().addConnectivityListener(this.connectivityListener);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first, before the category view is torn down and set to null
        // below.
        SystemEventManager.getInstance().removeConnectivityListener(this.connectivityListener);
        super.onDestroy();
        if (this.categoryView != null) {
            this.categoryView.destoryUI();
            this.categoryView = null;
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs whenever setContentView replaces the content, so the title view is adjusted right
        // after onCreate inflates the layout.
        ViewUtils.adjustRelayout(findViewById(R.id.title), false);
    }

    /**
     * Hides the content and the loading bar, then shows the error page with the given error type;
     * a view that is null is skipped.
     */
    public void showError(int type) {
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (this.errorPage != null) {
            this.errorPage.setVisibility(View.VISIBLE);
            this.errorPage.setErrorType(type);
        }
    }

    /**
     * Passing true shows the content and hides loading and error; passing false shows only the
     * loading bar.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            if (this.contentView != null) {
                this.contentView.setVisibility(View.VISIBLE);
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            if (this.errorPage != null) {
                this.errorPage.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.errorPage != null) {
            this.errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null bundle is replaced so the puts below cannot fail; the replacement is then handed
        // to the superclass.
        if (outState == null) {
            outState = new Bundle();
        }
        if (this.categoryView != null) {
            // The current category ID is narrowed to int to match the getInt in onCreate; a value
            // beyond int range would wrap.
            outState.putInt("c_id", (int) this.categoryView.getCurrentCatID());
            outState.putInt("ctg_type", this.viewType == CategoryViewType.Game ? 2 : 1);
            outState.putString("path1", this.pathOne);
            outState.putString("path2", this.pathTwo);
            outState.putString("path3", this.pathThree);
            outState.putString("path4", this.pathFour);
            outState.putLong("t_id", this.categoryView.getCurrentTagID());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public CategoryViewType getViewType() {
        return this.viewType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press acts, closing the screen with the bottom slide animation.
        // Every key, including repeats, returns false without calling the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
            return false;
        }
        return false;
    }
}
