/*
 * Shared click handler for the four action views of an InstalledNecessaryComponent. It chooses the
 * action by view id and logs a statistics event with action code "22" and the component's paths.
 * It then calls the matching component step: header click, open topic, skip install or install
 * all.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.InstalledNecessaryComponent;
import com.tencent.qqappmarket.hd.R;

public class InstalledNecessaryClickListener implements View.OnClickListener {
    final InstalledNecessaryComponent component;

    public InstalledNecessaryClickListener(InstalledNecessaryComponent installedNecessaryComponent) {
        this.component = installedNecessaryComponent;
    }

    @Override
    public void onClick(View view) {
        // Each case reports before acting, so the event is logged even if the component call that
        // follows throws.
        switch (view.getId()) {
            case R.id.installed_necessary_action_1:
                // path3 appears only in the current-path set; the source set carries just path1
                // and the action's second path.
                StatisticManager.reportDetailed(InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessPath2(this.component), null, null, null, null, "22", InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessPath2(this.component), InstalledNecessaryComponent.accessPath3(this.component), null, null, "1");
                this.component.onHeaderClick();
                return;
            case R.id.installed_necessary_action_2:
                // For the last three actions, a string resource read from the component's context
                // fills the second path slot in both the source set and the current set, so the
                // two sets agree.
                StatisticManager.reportDetailed(InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(R.string.installed_necessary_stat_action_3), null, null, null, null, "22", InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(R.string.installed_necessary_stat_action_3), InstalledNecessaryComponent.accessPath3(this.component), null, null, "1");
                this.component.openTopic();
                return;
            case R.id.installed_necessary_action_3:
                StatisticManager.reportDetailed(InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(R.string.installed_necessary_stat_action_2), null, null, null, null, "22", InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(R.string.installed_necessary_stat_action_2), InstalledNecessaryComponent.accessPath3(this.component), null, null, "1");
                InstalledNecessaryComponent.accessSkipInstall(this.component);
                return;
            case R.id.installed_necessary_action_4:
                StatisticManager.reportDetailed(InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(R.string.installed_necessary_stat_action_1), null, null, null, null, "22", InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(R.string.installed_necessary_stat_action_1), InstalledNecessaryComponent.accessPath3(this.component), null, null, "1");
                this.component.onInstallAllClick();
                return;
            // Views with any other id are ignored and nothing is reported.
            default:
                return;
        }
    }
}
