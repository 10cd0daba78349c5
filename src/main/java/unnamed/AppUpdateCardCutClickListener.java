/*
 * Reports a click, then toggles the card's description between cut and full text and swaps the
 * expand icon's image to match. Nothing happens while the expand icon is not visible.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.AppUpdateCard;
import com.tencent.qqappmarket.hd.R;

public class AppUpdateCardCutClickListener implements View.OnClickListener {
    final AppUpdateCard card;

    public AppUpdateCardCutClickListener(AppUpdateCard owner) {
        this.card = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUpdateCard.getExpandIcon(this.card).getVisibility() == View.VISIBLE) {
            StatisticManager.reportDetailed(this.card.first_lev, this.card.second_lev, null, null, null, null, "5", this.card.path1, this.card.path2, this.card.path3, this.card.path4, null, "1");
            if (AppUpdateCard.getDescText(this.card) != null && AppUpdateCard.getExpandIcon(this.card) != null) {
                // Cut text becomes full and shows the collapse image; full text becomes cut and
                // shows the expand image. The return keeps the second branch from undoing the
                // first.
                if (AppUpdateCard.getDescText(this.card).getCutFlag()) {
                    AppUpdateCard.getDescText(this.card).setCutFlag(false);
                    AppUpdateCard.getExpandIcon(this.card).setImageResource(R.drawable.app_update_collapse);
                    return;
                }
                AppUpdateCard.getDescText(this.card).setCutFlag(true);
                AppUpdateCard.getExpandIcon(this.card).setImageResource(R.drawable.app_update_expand);
            }
        }
    }
}
