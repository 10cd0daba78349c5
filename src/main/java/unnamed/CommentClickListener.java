/*
 * Decides what a tap on the comment entry does on the detail page. If the shown package is not
 * installed, it shows a long toast. If the user is not logged in, it starts a login. Otherwise it
 * opens the comment editor and waits for its result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.AppConst.IdentityType;
import com.tencent.assistant.activity.AppCommentActivity;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.qqappmarket.hd.R;

public class CommentClickListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public CommentClickListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        if(!ApkUtil.isPackageInstalled(AppDetailActivity.getAppModel(activity).packageName))
            Toast.makeText(activity, activity.getString(R.string.comment_need_install_first), Toast.LENGTH_LONG).show();
        else
        if(!LoginProxy.getInstance().isLoggedIn())
        {
            Bundle bundle = new Bundle();
            // The bundle marks the login as coming from the app comment entry, with FLAG_4 as the
            // login type.
            bundle.putInt(AppConst.LOGIN_TYPE_KEY, AppConst.FLAG_4);
            bundle.putInt(AppConst.FROM_KEY, AppConst.FROM_APP_COMMENT);
            LoginProxy.getInstance().login(IdentityType.MOBILEQ, bundle);
        } else
        {
            AppDetailActivity.setRequestStartTime(activity, LoginProxy.getInstance().getMobileQUin());
            Intent intent = new Intent(activity, AppCommentActivity.class);
            // The editor receives the package, name, app id, version code and version name from
            // the current model; the apkid extra is filled from the model's ranking field.
            intent.putExtra("pname", AppDetailActivity.getAppModel(activity).packageName);
            intent.putExtra("appname", AppDetailActivity.getAppModel(activity).name);
            intent.putExtra("appid", AppDetailActivity.getAppModel(activity).appId);
            intent.putExtra("apkid", AppDetailActivity.getAppModel(activity).ranking);
            intent.putExtra("versioncode", AppDetailActivity.getAppModel(activity).versionCode);
            intent.putExtra("versionName", AppDetailActivity.getAppModel(activity).versionName);
            // Request code 100 lets the detail activity tell the comment editor's result apart
            // from others.
            activity.startActivityForResult(intent, 100);
        }
    }
}
