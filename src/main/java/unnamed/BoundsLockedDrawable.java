/*
 * A BitmapDrawable over the source drawable's bitmap whose bounds can be frozen: while
 * suppressBounds is true, setBounds calls are dropped and drawing keeps the last bounds set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.assistant.component.txscrollview.TXGetMoreHeaderListView;

public class BoundsLockedDrawable extends BitmapDrawable {
	   final TXGetMoreHeaderListView listView;
	   public boolean suppressBounds = false;

	   public BoundsLockedDrawable(TXGetMoreHeaderListView listView, BitmapDrawable source) {
	      super(source.getBitmap());
	      this.listView = listView;
	   }

	   public void draw(Canvas canvas) {
	      super.draw(canvas);
	   }

	   public void setBounds(int left, int top, int right, int bottom) {
	      if(!this.suppressBounds) {
	         super.setBounds(left, top, right, bottom);
	      }

	   }
	}
