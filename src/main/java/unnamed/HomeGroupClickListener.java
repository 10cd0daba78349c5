/*
 * Click handler for one home group entry. It reads the group's title from the adapter's list,
 * reports a statistics event, then opens the activity that matches info.type, passing path extras
 * built from fixed tokens and that title. Types 4 and 5 open AppGameHotActivity, 9 opens
 * TopicDetailActivity, 6 opens GiftListActivity, 8 opens BestAppActivity and 7 opens
 * FriendsPlayAppActivity; any other type does nothing. Exceptions from building or starting an
 * intent are printed and swallowed, so a failed launch leaves the screen unchanged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppGameHotActivity;
import com.tencent.assistant.activity.BestAppActivity;
import com.tencent.assistant.activity.FriendsPlayAppActivity;
import com.tencent.assistant.activity.GiftListActivity;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.activity.fragment.adapter.HomeAdapter;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;

public class HomeGroupClickListener implements android.view.View.OnClickListener {

	final HomeAdapter adapter;
	/**
	 * Dispatch uses this object's type and unionInfo, but the title is looked up in the adapter's
	 * list by position.
	 */
	final HomeGroupInfo info;
	final int position;

	public HomeGroupClickListener(HomeAdapter homeAdapter, int i,
			HomeGroupInfo groupInfo) {
		adapter = homeAdapter;
		position = i;
		info = groupInfo;
	}

	@Override
	public void onClick(View view) {
		// Throws if position is outside the adapter's group list at click time. The title goes
		// into path2 for types 4 and 5 and into path3 for type 9.
		String s = ((HomeGroupInfo) HomeAdapter.getGroups(adapter).get(position)).title;
		// Types 5 and 4 open the same activity and differ only in viewType (1 or 2) and the
		// reported second field.
		if(info.type == 5)
        {
            // Each branch reports before it tries the launch, so the event is recorded even when
            // startActivity fails.
            StatisticManager.reportDetailed("_1_1", "_2_7", "_3_1", null , null, null,"2", "_1_1", "_2_7", "_3_1", null, null, "1");
            try
            {
                Intent intent = new Intent(HomeAdapter.getContext(adapter), AppGameHotActivity.class);
                intent.putExtra("viewType", 1);
                intent.putExtra("path1", "_1_1");
                intent.putExtra("path2", s);
                intent.putExtra("path3", "_3_1");
                HomeAdapter.getContext(adapter).startActivity(intent);
                return;
            }
            catch(Exception exception) { exception.printStackTrace(); return;}
        }
        
		if(info.type == 4)
        {
            StatisticManager.reportDetailed("_1_1", "_2_6", "_3_1", null , null, null,"2", "_1_1", "_2_6", "_3_1", null, null, "1");
            try
            {
                Intent intent = new Intent(HomeAdapter.getContext(adapter), AppGameHotActivity.class);
                intent.putExtra("viewType", 2);
                intent.putExtra("path1", "_1_1");
                intent.putExtra("path2", s);
                intent.putExtra("path3", "_3_1");
                HomeAdapter.getContext(adapter).startActivity(intent);
                return;
            }
            catch(Exception exception) { exception.printStackTrace(); return;}
        } else
        if(info.type == 9)
        {
            // Unlike the other branches, the title is passed as a report field here, which moves
            // the fixed token to the fourth slot.
            StatisticManager.reportDetailed("_1_1", "_2_8", s, "_3_1", null, null, "2", "_1_1", "_2_8", s, "_3_1", null, "1");
            // With no unionInfo the event is still reported, but nothing is opened.
            if(info.unionInfo != null)
            {
                try
                {
                    Intent intent = new Intent(HomeAdapter.getContext(adapter), TopicDetailActivity.class);
                    // appId is narrowed to int, so values beyond the int range lose their high
                    // bits.
                    intent.putExtra("topicid", (int)info.unionInfo.appId);
                    intent.putExtra("path1", "_1_1");
                    intent.putExtra("path2", "_2_8");
                    intent.putExtra("path3", s);
                    intent.putExtra("path4", "_3_1");
                    HomeAdapter.getContext(adapter).startActivity(intent);
                    return;
                }
                catch(Exception exception) { exception.printStackTrace(); return;}
            }
        } else
        if(info.type == 6)
        {
            StatisticManager.reportDetailed("_1_1", "_2_64", "_3_1", null, null, null, "2", "_1_1", "_2_64", "_3_1", null, null, "1");
            try
            {
                // Types 6, 8 and 7 send no viewType and use their own token as path2 instead of
                // the title.
                Intent intent = new Intent(HomeAdapter.getContext(adapter), GiftListActivity.class);
                intent.putExtra("path1", "_1_1");
                intent.putExtra("path2", "_2_64");
                intent.putExtra("path3", "_3_1");
                HomeAdapter.getContext(adapter).startActivity(intent);
                return;
            }
            catch(Exception exception) { exception.printStackTrace(); return;}
        } else
        if(info.type == 8)
        {
            StatisticManager.reportDetailed("_1_1", "_2_9", "_3_1", null, null, null, "2", "_1_1", "_2_9", "_3_1", null, null, "1");
            try
            {
                Intent intent = new Intent(HomeAdapter.getContext(adapter), BestAppActivity.class);
                intent.putExtra("path1", "_1_1");
                intent.putExtra("path2", "_2_9");
                intent.putExtra("path3", "_3_1");
                HomeAdapter.getContext(adapter).startActivity(intent);
                return;
            }
            catch(Exception exception) { exception.printStackTrace(); return;}
        } else
        if(info.type == 7)
        {
            StatisticManager.reportDetailed("_1_1", "_2_24", "_3_1", null, null, null, "2", "_1_1", "_2_24", "_3_1", null, null, "1");
            try
            {
                Intent intent = new Intent(HomeAdapter.getContext(adapter), FriendsPlayAppActivity.class);
                intent.putExtra("path1", "_1_1");
                intent.putExtra("path2", "_2_24");
                intent.putExtra("path3", "_3_1");
                HomeAdapter.getContext(adapter).startActivity(intent);
                return;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
	}

}
