package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.InstalledNecessaryComponent;

/**
 * Routes taps on this component's controls by view id. Each tap logs a statistic with action "22",
 * then performs the action.
 */
public class InstalledNecessaryClickListener implements View.OnClickListener {
    final InstalledNecessaryComponent component;

    public InstalledNecessaryClickListener(InstalledNecessaryComponent installedNecessaryComponent) {
        this.component = installedNecessaryComponent;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored and nothing is reported for them.
        switch (view.getId()) {
            case 2131100252:
                // The collapse control is labelled in the statistic by the component's current
                // collapse text, not a fixed string.
                StatisticManager.reportDetailed(InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessPath2(this.component), null, null, null, null, "22", InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessPath2(this.component), InstalledNecessaryComponent.accessPath3(this.component), null, null, "1");
                this.component.onHeaderClick();
                return;
            case 2131100253:
                // The other branches label their statistic with a string resource, resolved each
                // time through the activity context.
                StatisticManager.reportDetailed(InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(2131362825), null, null, null, null, "22", InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(2131362825), InstalledNecessaryComponent.accessPath3(this.component), null, null, "1");
                this.component.openTopic();
                return;
            case 2131100266:
                StatisticManager.reportDetailed(InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(2131362586), null, null, null, null, "22", InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(2131362586), InstalledNecessaryComponent.accessPath3(this.component), null, null, "1");
                // Close goes through the component's static helper. The other actions are instance
                // methods.
                InstalledNecessaryComponent.accessSkipInstall(this.component);
                return;
            case 2131100267:
                StatisticManager.reportDetailed(InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(2131362157), null, null, null, null, "22", InstalledNecessaryComponent.accessPath1(this.component), InstalledNecessaryComponent.accessContext(this.component).getResources().getString(2131362157), InstalledNecessaryComponent.accessPath3(this.component), null, null, "1");
                this.component.onInstallAllClick();
                return;
            default:
                return;
        }
    }
}
