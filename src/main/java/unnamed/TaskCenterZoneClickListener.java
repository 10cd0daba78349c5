/*
 * Opens the task center on a click: after dropping rapid repeat clicks and a missing context, it
 * reports a statistics event and starts the link proxy activity with a pmast URI carrying the
 * zone's action type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.TaskCenterZone;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.utils.ViewUtils;

public class TaskCenterZoneClickListener implements View.OnClickListener {
   
    final TaskCenterZone zone;
    
    public TaskCenterZoneClickListener(TaskCenterZone zone) {
        this.zone = zone;
    }
    
    public void onClick(View v) {
        // Rapid clicks are dropped entirely, so no report and no launch happen for them.
        if ( !ViewUtils.isRapidClick() )
        {
            Context context = zone.getContext();
            if ( context != null )
            {
                StatisticManager.reportDetailed("_2_30", null , null , null , null , null, "3" , "_2_30" , null , null , null , null, "2");
                String content = "pmast://"+"taskcenter?action="+TaskCenterZone.getActionType(zone);
            	Intent intent = new Intent();
                intent.setClass(context, LinkProxyActivity.class);
                intent.setData(Uri.parse(content));
                context.startActivity(intent);
            }
        }

    }
}
