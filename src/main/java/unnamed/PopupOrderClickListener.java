/*
 * Turns a click on a popup order entry into a selection: the view's tag is read as an integer
 * order, reported to the item listener, and the popup is then closed.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.PopupOrderWin;

public class PopupOrderClickListener implements View.OnClickListener {
    final PopupOrderWin popupWin;

    public PopupOrderClickListener(PopupOrderWin popupOrderWin) {
        this.popupWin = popupOrderWin;
    }

    @Override
    public void onClick(View view) {
        int order;
        if (view != null) {
            String tag = (String) view.getTag();
            try {
                // A tag that is null or not a number falls back to order 0.
                order = Integer.parseInt(tag);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                order = 0;
            }
            if (PopupOrderWin.getItemListener(this.popupWin) != null) {
                PopupOrderWin.getItemListener(this.popupWin).onItemSelected(order);
            }
            this.popupWin.dismiss();
        }
    }
}
