/*
 * Click handler that starts MainFrameActivity with the view action and an _id extra of "find",
 * launched from the ManagerBaseView's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.component.ManagerBaseView;

public class ManagerBaseViewFindClickListener implements View.OnClickListener {
    final ManagerBaseView managerView;

    public ManagerBaseViewFindClickListener(ManagerBaseView managerBaseView) {
        this.managerView = managerBaseView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ManagerBaseView.accessSelf(this.managerView).getContext(), MainFrameActivity.class);
        intent.setAction("android.intent.action.VIEW");
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainFrameActivity in
        // the task, so it comes back to the top instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("_id", "find");
        // The page-from extra is the simple class name of the launching context, such as the name
        // of the hosting activity class.
        intent.putExtra("com.tencent.android.qqdownloader.key.PAGE_FROM", ManagerBaseView.accessSelf(this.managerView).getContext().getClass().getSimpleName());
        ManagerBaseView.accessSelf(this.managerView).getContext().startActivity(intent);
    }
}
