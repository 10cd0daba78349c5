/*
 * Shows a full-screen, swipeable gallery of picture URLs passed in the intent, starting at a
 * chosen index. onCreate measures the height left under the status bar, then readPushExtras
 * validates the URLs, picks the start image and builds the PictureAdapter, and uploadDailyStartup
 * binds pager, adapter, listeners and page indicator. The static accessors expose private state
 * and resolveCurrentUrl to the click and page-change listener classes. onDestroy recycles the
 * pager's picture views.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.assistant.component.PicView;
import com.tencent.assistant.component.PicViewPager;
import com.tencent.assistant.component.PictureAdapter;
import com.tencent.assistant.component.StrinptTipsView;
import com.tencent.qqappmarket.hd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.PictureCloseClickListener;
import unnamed.PictureItemClickListener;
import unnamed.PictureIndexChangeListener;

public class ShowPictureActivity extends BaseActivity {
    private ArrayList<String> picUrls;
    private String currentUrl;
    private int currentPos;
    private int startPos = 0;
    private PicViewPager picViewPager;
    private PictureAdapter pictureAdapter;
    private StrinptTipsView tipsView;
    private View pageContainer;
    /**
     * Holds the optional imagePos array from the intent; readPushExtras adds at most one entry.
     */
    private ArrayList<int[]> imagePosList = new ArrayList<>();
    private List<String> thumbnails = new ArrayList<>();
    private int availableHeight;
    private int imageWidth;
    private int imageHeight;
    private View.OnClickListener clickListener = new PictureCloseClickListener(this);

    public static int setCurrentPos(ShowPictureActivity activity, int currentPos) {
        activity.currentPos = currentPos;
        return currentPos;
    }

    public static ArrayList<String> getPicUrls(ShowPictureActivity activity) {
        return activity.picUrls;
    }

    public static StrinptTipsView getTipsView(ShowPictureActivity activity) {
        return activity.tipsView;
    }

    public static void callResolveCurrentUrl(ShowPictureActivity activity, int position) {
        activity.resolveCurrentUrl(position);
    }

    public static PictureAdapter getPictureAdapter(ShowPictureActivity activity) {
        return activity.pictureAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fallback used when the reflective lookup below fails.
        int statusBarHeight = 33;
        // Screen size is read before super.onCreate; only its height is used here.
        Point size = ScreenUtils.getScreenSize(this);
        int screenHeight = size.y;
        super.onCreate(savedInstanceState);
        overridePendingTransition(-1, -1);
        setContentView(R.layout.picture_detail);
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // Reads the platform's internal status_bar_height dimension through reflection; any
            // failure is printed and the 33 fallback stays.
            statusBarHeight = getResources().getDimensionPixelSize(Integer.parseInt(c.getField("status_bar_height").get(c.newInstance()).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must be set before readPushExtras, which sizes the adapter's pages from it; for example
        // a 1280 screen with an 80 status bar gives 1200.
        this.availableHeight = screenHeight - statusBarHeight;
        readPushExtras(getIntent());
        uploadDailyStartup();
    }

    private void readPushExtras(Intent intent) {
        ArrayList<String> picUrls = intent.getStringArrayListExtra("picUrls");
        // With no URLs the activity shows an error toast and finishes; picUrls becomes an empty
        // list and pictureAdapter stays null, which uploadDailyStartup's size check relies on.
        if (picUrls == null || picUrls.size() <= 0) {
            this.picUrls = new ArrayList<>();
            Toast.makeText(this, R.string.read_photo_err, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.picUrls = picUrls;
        int startPos = intent.getIntExtra("startPos", 0);
        // An index past the end falls back to the first URL; a negative index is not checked and
        // makes get throw.
        if (startPos < this.picUrls.size()) {
            this.currentUrl = this.picUrls.get(startPos);
        } else {
            this.currentUrl = this.picUrls.get(0);
        }
        ArrayList<String> thumbnailsTemp = intent.getStringArrayListExtra("thumbnails");
        if (thumbnailsTemp != null) {
            this.thumbnails.clear();
            this.thumbnails.addAll(thumbnailsTemp);
        }
        int[] imagePos = intent.getIntArrayExtra("imagePos");
        if (imagePos != null) {
            // imagePos needs at least four entries; indices 2 and 3 are taken as the image width
            // and height.
            this.imageWidth = imagePos[2];
            this.imageHeight = imagePos[3];
            this.imagePosList.add(imagePos);
        }
        // Page width keeps the image's aspect ratio at the available height, with integer
        // division: height 1200 and a 300x400 image give 1200*300/400 = 900. Without a positive
        // image height the screen width is used.
        int pageWidth = this.imageHeight > 0 ? (this.availableHeight * this.imageWidth) / this.imageHeight : ScreenUtils.getScreenSize(this).x;
        this.pictureAdapter = new PictureAdapter(this, pageWidth, this.availableHeight, this.clickListener);
        this.pictureAdapter.setImagePos(this.imagePosList);
        // startPos may still be out of range here; onPostLaunch replaces it with the index of
        // currentUrl before the adapter and pager receive it.
        this.startPos = startPos;
        onPostLaunch();
        this.pictureAdapter.setStartPos(this.startPos);
    }

    private void uploadDailyStartup() {
        // Setup is skipped entirely when readPushExtras found no URLs and finished.
        if (this.picUrls != null && this.picUrls.size() != 0) {
            this.tipsView = (StrinptTipsView) findViewById(R.id.tips_view);
            this.pageContainer = findViewById(R.id.page_container);
            this.picViewPager = (PicViewPager) findViewById(R.id.view_pager);
            this.picViewPager.setAdapter(this.pictureAdapter);
            this.pictureAdapter.reset(this.picUrls, this.thumbnails);
            this.pictureAdapter.setOnItemClick(new PictureItemClickListener(this));
            this.picViewPager.setOnPageChangeListener(new PictureIndexChangeListener(this));
            // The pager and the tips indicator both start at startPos, with the indicator also
            // given the total count.
            this.picViewPager.setCurrentItem(this.startPos);
            if (this.picUrls != null) {
                this.tipsView.setSelect(this.picUrls.size(), this.startPos);
            }
        }
    }

    private void resolveCurrentUrl(int position) {
        this.currentUrl = this.pictureAdapter.getUrl(position);
    }

    /**
     * Finds the first URL equal to currentUrl, so duplicates resolve to the earliest: for [a, b,
     * a] with startPos 2 the viewer opens at 0. If currentUrl is null the incoming startPos is
     * kept; currentPos then mirrors startPos.
     */
    private void onPostLaunch() {
        if (this.picUrls != null && this.currentUrl != null) {
            for (int i = 0; i < this.picUrls.size(); i++) {
                String url = this.picUrls.get(i);
                if (this.currentUrl.equals(url)) {
                    this.startPos = i;
                    break;
                }
            }
        }
        this.currentPos = this.startPos;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (this.picViewPager != null) {
            // Walks the children from last to first, recycling each PicView; other child views are
            // left alone.
            for (int i = this.picViewPager.getChildCount() - 1; i >= 0; i--) {
                View view = this.picViewPager.getChildAt(i);
                if (view instanceof PicView) {
                    ((PicView) view).recycle();
                }
            }
        }
        super.onDestroy();
    }
}
