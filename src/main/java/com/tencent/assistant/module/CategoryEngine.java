/*
 * Singleton that fetches the app category list from the server and keeps it as two flat lists,
 * primary and secondary. A successful GetCategoryListRsp is turned into a tree under two synthetic
 * roots with ids -1 and -2. Each root's own detail and its direct children become the primary and
 * secondary lists, and a CategoriesLoadedCaller is posted. loadCategoriesAsync posts the cached
 * data if any exists, and starts CategoryRefreshTask on a temporary thread when a list is still
 * empty. The connectivity and union-update listener methods have empty bodies.
 */
package com.tencent.assistant.module;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.jce.CategoryDetail;
import com.tencent.qqappmarket.hd.jce.GetCategoryListReq;
import com.tencent.qqappmarket.hd.jce.GetCategoryListRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.CategoryCaller;
import unnamed.CategoryFailCaller;
import unnamed.CategoriesLoadedCaller;
import unnamed.CategoryRefreshTask;

public class CategoryEngine extends com.tencent.qqappmarket.hd.module.BaseEngine implements NetworkMonitor.ConnectivityChangeListener, GetUnionUpdateInfoEngine.OnGetUnionUpdateListener {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CategoryEngine instance = null;
    private ArrayList appCategories = new ArrayList();
    /**
     * The two synthetic roots are built once and reused by every rebuild, which is why
     * buildCategoryItems clears their children first.
     */
    private final AppCategoryItem allCategoryItem;
    private final AppCategoryItem unknownCategoryItem;
    private long lastUpdateTime = -1;
    private ArrayList primaryCategories = new ArrayList();
    /**
     * Caller id returned by the last category request, with -1 meaning none has been sent.
     * sendCategoryRequest uses it to cancel the previous request.
     */
    private int requestSeq = -1;
    private ArrayList secondaryCategories = new ArrayList();

    /**
     * These accessors return the live lists themselves, so callers see later clear and addAll
     * updates.
     */
    public static ArrayList getAppCategories(CategoryEngine categoryEngine) {
        return categoryEngine.appCategories;
    }

    public static ArrayList getPrimaryCategories(CategoryEngine categoryEngine) {
        return categoryEngine.primaryCategories;
    }

    public static ArrayList getSecondaryCategories(CategoryEngine categoryEngine) {
        return categoryEngine.secondaryCategories;
    }

    /**
     * Both synthetic details get parentId 0, which makes them roots of the tree. Both take the
     * category_all string as their name. At this point both lists are empty, so loadCategories
     * starts the refresh task rather than posting a callback.
     */
    private CategoryEngine() {
        String allstr = AstApp.getInstanceBlocking().getString(R.string.category_all);
        CategoryDetail allCategory = new CategoryDetail();
        allCategory.id = -1;
        allCategory.categoryId = -1;
        allCategory.parentId = 0;
        if (allstr != null) {
            allCategory.name = allstr;
            allCategory.categoryName = allstr;
        }
        CategoryDetail unknownCategory = new CategoryDetail();
        unknownCategory.id = -2;
        unknownCategory.categoryId = -2;
        unknownCategory.parentId = 0;
        if (allstr != null) {
            unknownCategory.name = allstr;
            unknownCategory.categoryName = allstr;
        }
        this.allCategoryItem = new AppCategoryItem(allCategory);
        this.unknownCategoryItem = new AppCategoryItem(unknownCategory);
        loadCategories();
    }

    /**
     * Instance creation is guarded by the class lock, so concurrent first calls build a single
     * engine.
     */
    public static synchronized CategoryEngine getInstance() {
        CategoryEngine categoryEngine;
        synchronized (CategoryEngine.class) {
            if (instance == null) {
                instance = new CategoryEngine();
            }
            categoryEngine = instance;
        }
        return categoryEngine;
    }

    /**
     * -1 selects the primary list, and any other value selects the secondary list.
     */
    public ArrayList getCategoryList(long type) {
        return type == -1 ? this.primaryCategories : this.secondaryCategories;
    }

    /**
     * Returns the parentId of the detail found by searching both lists, or 0 when no detail has
     * that id.
     */
    public int getCategoryCount(long categoryId) {
        CategoryDetail categoryDetail = findCategoryDetail(categoryId, 0);
        if (categoryDetail != null) {
            return categoryDetail.parentId;
        }
        return 0;
    }

    /**
     * Type 0 searches the primary list and then the secondary list, -1 searches only the primary
     * list and -2 only the secondary list. Any other type matches nothing and returns null. Within
     * a list, the first detail whose id equals categoryId wins.
     */
    public CategoryDetail findCategoryDetail(long categoryId, long type) {
        CategoryDetail categoryDetail = null;
        if ((type == 0 || type == -1) && this.primaryCategories != null) {
            Iterator it = this.primaryCategories.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CategoryDetail detail = (CategoryDetail) it.next();
                if (detail.id == categoryId) {
                    categoryDetail = detail;
                    break;
                }
            }
        }
        if (categoryDetail != null) {
            return categoryDetail;
        }
        if ((type == 0 || type == -2) && this.secondaryCategories != null) {
            Iterator it2 = this.secondaryCategories.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                CategoryDetail detail2 = (CategoryDetail) it2.next();
                if (detail2.id == categoryId) {
                    categoryDetail = detail2;
                    break;
                }
            }
        }
        return categoryDetail;
    }

    /**
     * True only when both lists hold at least one entry.
     */
    public boolean hasCategories() {
        return this.primaryCategories.size() > 0 && this.secondaryCategories.size() > 0;
    }

    public boolean isLoading() {
        return false;
    }

    public void loadCategories() {
        loadCategoriesAsync(false);
    }

    /**
     * When both lists are empty, only the refresh task runs and no callback is posted. Otherwise
     * the cached data is posted at once, and a refresh is also started if one list is still empty.
     * For example, 3 primaries and 0 secondaries gives both a callback and a refresh.
     */
    public void loadCategoriesAsync(Boolean doNotify) {
        if (this.primaryCategories.size() <= 0 && this.secondaryCategories.size() <= 0) {
            TemporaryThreadManager.getInstance().execute(new CategoryRefreshTask(this));
            return;
        }
        postCallback(new CategoryCaller(this));
        if (this.primaryCategories.size() == 0 || this.secondaryCategories.size() == 0) {
            TemporaryThreadManager.getInstance().execute(new CategoryRefreshTask(this));
        }
    }

    /**
     * Cancels any earlier request that is still pending, so only the latest request can deliver a
     * result.
     */
    public int sendCategoryRequest() {
        if (this.requestSeq > 0) {
            cancelRequest(this.requestSeq);
        }
        this.requestSeq = sendRequest(new GetCategoryListReq(0));
        return this.requestSeq;
    }

    /**
     * Builds the category tree from the flat server list. Details are indexed by id, with a later
     * duplicate id replacing the earlier one in the index. Items with parentId 0 become roots, and
     * items whose parent id is in the index are attached to that parent. Other items are dropped.
     * For example, {5 parent -1}, {7 parent 5} and {9 parent 42} put 5 under the all root and 7
     * under 5, while 9 is dropped.
     */
    private ArrayList buildCategoryItems(ArrayList categoryList) {
        // The synthetic roots keep their children between calls, so without this clearing every
        // refresh would attach the same items again.
        if (this.allCategoryItem.getChildren() != null) {
            this.allCategoryItem.getChildren().clear();
        }
        if (this.unknownCategoryItem.getChildren() != null) {
            this.unknownCategoryItem.getChildren().clear();
        }
        ArrayList rootItems = new ArrayList();
        HashMap appCategoryItemMap = new HashMap();
        ArrayList allCategoryItems = new ArrayList();
        allCategoryItems.add(this.allCategoryItem);
        allCategoryItems.add(this.unknownCategoryItem);
        appCategoryItemMap.put(Long.valueOf(this.allCategoryItem.detail.id), this.allCategoryItem);
        appCategoryItemMap.put(Long.valueOf(this.unknownCategoryItem.detail.id), this.unknownCategoryItem);
        Iterator it = categoryList.iterator();
        while (it.hasNext()) {
            CategoryDetail detail = (CategoryDetail) it.next();
            AppCategoryItem cat = new AppCategoryItem(detail);
            allCategoryItems.add(cat);
            appCategoryItemMap.put(Long.valueOf(detail.id), cat);
        }
        Iterator it2 = allCategoryItems.iterator();
        while (it2.hasNext()) {
            AppCategoryItem item = (AppCategoryItem) it2.next();
            if (item.detail.parentId == 0) {
                rootItems.add(item);
            } else {
                AppCategoryItem parent = (AppCategoryItem) appCategoryItemMap.get(Long.valueOf(item.detail.parentId));
                if (parent != null) {
                    parent.addChild(item);
                } else if (item.detail.parentId == -1 || item.detail.parentId == -2) {
                    rootItems.add(item);
                }
            }
        }
        if (rootItems.isEmpty()) {
            return null;
        }
        return rootItems;
    }

    /**
     * Searches each root depth-first for the item with id parent, and uses the first one found. It
     * returns that item's detail when inclusive is set, followed by the details of its direct
     * children only. Null is returned for empty input or no match. With the tree {5 under -1, 7
     * under 5}, parent -1 gives [all, 5], and 7 is left out.
     */
    private ArrayList collectCategories(ArrayList categoryItems, long parent, Boolean inclusive) {
        if (categoryItems == null || categoryItems.size() == 0) {
            return null;
        }
        ArrayList rets = new ArrayList();
        Iterator it = categoryItems.iterator();
        AppCategoryItem parentItem;
        do {
            if (!it.hasNext()) {
                return null;
            }
            parentItem = findCategoryItem((AppCategoryItem) it.next(), parent);
        } while (parentItem == null);
        if (inclusive.booleanValue()) {
            rets.add(parentItem.detail);
        }
        Iterator it2 = parentItem.children.iterator();
        while (it2.hasNext()) {
            rets.add(((AppCategoryItem) it2.next()).detail);
        }
        return rets;
    }

    /**
     * Preorder recursion that returns the first item in the subtree whose detail id equals
     * categoryId.
     */
    private AppCategoryItem findCategoryItem(AppCategoryItem root, long categoryId) {
        if (root.detail.id == categoryId) {
            return root;
        }
        if (root.children == null || root.children.isEmpty()) {
            return null;
        }
        Iterator it = root.children.iterator();
        while (it.hasNext()) {
            AppCategoryItem item = findCategoryItem((AppCategoryItem) it.next(), categoryId);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
        // The response is cast directly to GetCategoryListRsp.
        ArrayList categoryList = ((GetCategoryListRsp) response).categoryList;
        // Text summary of the received categories; not used further.
        StringBuffer buffer = new StringBuffer();
        if (categoryList != null) {
            Iterator it = categoryList.iterator();
            while (it.hasNext()) {
                CategoryDetail detail = (CategoryDetail) it.next();
                buffer.append(String.format("id=%1$d name=%2$s desc=%3$s icon=%4$s;;;", Long.valueOf(detail.id),
                        detail.name, detail.desc, detail.icon == null ? "" : detail.icon.url));
            }
        }
        buffer.append("\n");
        // A null or empty server list leaves the cached lists alone and posts nothing.
        if (categoryList != null && categoryList.size() > 0) {
            ArrayList categoryItems = buildCategoryItems(categoryList);
            if (categoryItems != null) {
                ArrayList primaries = collectCategories(categoryItems, -1, true);
                ArrayList seconds = collectCategories(categoryItems, -2, true);
                // Each cached list is replaced only when the new result exists, and secondaries
                // must also be non-empty. The callback still receives the raw results, which may
                // be null.
                if (primaries != null) {
                    this.primaryCategories.clear();
                    this.primaryCategories.addAll(primaries);
                }
                if (seconds != null && seconds.size() > 0) {
                    this.secondaryCategories.clear();
                    this.secondaryCategories.addAll(seconds);
                }
                postCallback(new CategoriesLoadedCaller(this, seq, primaries, seconds));
            }
        }
    }

    @Override
    protected void onRequestError(int seq, int errCode, JceStruct request, JceStruct response) {
        // A failure only posts a failure callback, and the cached lists stay as they were.
        postCallback(new CategoryFailCaller(this, seq, errCode));
    }

    @Override
    public void onUpdated() {
    }

    @Override
    public void onListReceived(ArrayList list) {
    }

    @Override
    public void onConnected(APN nw) {
    }

    @Override
    public void onDisconnected(APN nw) {
    }

    @Override
    public void onConnectivityChanged(APN oldNw, APN newNw) {
    }
}
