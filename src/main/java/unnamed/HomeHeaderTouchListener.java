/*
 * Tracks touches on the home header by storing the pointer position on the header view at
 * ACTION_DOWN. onTouch always returns false, so it never consumes an event. The view's own touch
 * handling therefore still runs for every action.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.assistant.component.HomeHeaderComponentView;

public class HomeHeaderTouchListener implements View.OnTouchListener {
    final HomeHeaderComponentView headerView;

    public HomeHeaderTouchListener(HomeHeaderComponentView homeHeaderComponentView) {
        this.headerView = homeHeaderComponentView;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        float mDeltaX;
        float mDeltaY;
        float mBaseDelta;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saved as the reference point that later ACTION_MOVE events subtract from.
                HomeHeaderComponentView.setTouchXOf(this.headerView, event.getX());
                HomeHeaderComponentView.setTouchYOf(this.headerView, event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mDeltaX = event.getX();
                mDeltaY = event.getY();
                float deltaX = mDeltaX - HomeHeaderComponentView.getTouchXOf(this.headerView);
                float deltaY = mDeltaY - HomeHeaderComponentView.getTouchYOf(this.headerView);
                // Touch slop read from the header view and widened to float for comparison with
                // the deltas.
                mBaseDelta = (float) HomeHeaderComponentView.getTouchSlopOf(this.headerView);
                if (Math.abs(deltaX) > mBaseDelta && Math.abs(deltaX) > Math.abs(deltaY)) {
                    break;
                }
                break;
        }
        return false;
    }
}
