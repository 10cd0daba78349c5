/*
 * Opens a full-screen picture viewer when a picture in HorizontalScrollPicView is tapped. It
 * records the tapped view's window position and size and collects each picture's full URL and
 * thumbnail URL in order. It then starts ShowPictureActivity at the tapped position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.assistant.activity.ShowPictureActivity;
import com.tencent.assistant.component.HorizonImageClickableListView;
import com.tencent.assistant.component.HorizontalScrollPicView;
import com.tencent.qqappmarket.hd.jce.SnapshotsPic;

import java.util.ArrayList;

public class HorizontalScrollPicImageListener implements HorizonImageClickableListView.IHorizonImageListViewListener {
    final HorizontalScrollPicView picView;

    public HorizontalScrollPicImageListener(HorizontalScrollPicView horizontalScrollPicView) {
        this.picView = horizontalScrollPicView;
    }

    @Override
    public void onHorizonImageListViewImageClick(int position, String url, View view) {
        int[] rect = new int[2];
        view.getLocationInWindow(rect);
        // bounds holds x, y, width and height: a 120x200 view at window point (30, 400) gives {30,
        // 400, 120, 200}.
        int[] bounds = new int[]{rect[0], rect[1], view.getWidth(), view.getHeight()};
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<String> cacheImageurls = new ArrayList<>();
        // Both lists are filled in one loop, so index i in picUrls and in thumbnails refers to the
        // same picture, and startPos indexes into both.
        for (int j = 0; j < HorizontalScrollPicView.getPictures(this.picView).size(); j++) {
            imageUrls.add(((SnapshotsPic) HorizontalScrollPicView.getPictures(this.picView).get(j)).url);
            cacheImageurls.add(((SnapshotsPic) HorizontalScrollPicView.getPictures(this.picView).get(j)).thumbnailUrl);
        }
        Intent showPictureActivityIntent = new Intent(HorizontalScrollPicView.getViewContext(this.picView), ShowPictureActivity.class);
        showPictureActivityIntent.putExtra("imagePos", bounds);
        showPictureActivityIntent.putStringArrayListExtra("picUrls", imageUrls);
        showPictureActivityIntent.putExtra("startPos", position);
        showPictureActivityIntent.putStringArrayListExtra("thumbnails", cacheImageurls);
        // The show-picture listener is told with showPicture(true) before the viewer is launched.
        if (HorizontalScrollPicView.getShowPictureListener(this.picView) != null) {
            HorizontalScrollPicView.getShowPictureListener(this.picView).showPicture(true);
        }
        HorizontalScrollPicView.getViewContext(this.picView).startActivity(showPictureActivityIntent);
    }
}
