/*
 * Supplies extra text for crash reports through the CrashHandleListener callbacks; only
 * getCrashExtraMessage builds content, and the others return fixed values. The message is
 * newline-separated key:value lines: CPU ABI, qua, then a versionName, contact and uuid block
 * whose content depends on whether the build is in dev status.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Global;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.st.CrashReportSTManager;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.feedback.eup.CrashHandleListener;

/**
 * 实现CrashHandleListener的接口，用于收集额外崩溃信息
 */
public final class CrashExtraInfoListener implements CrashHandleListener {

    @Override
    public String getCrashExtraMessage(boolean bCrashed, String sCrashType, String sProcessName, String sThrowable, int iFlag, long lTime) {

        StringBuffer crashInfo = new StringBuffer();
        crashInfo.append("deviceInfo:").append(DeviceUtils.getCpuAbi()).append("\n");

        String qua = Global.getQua();
        crashInfo.append("qua:").append(qua).append("\n");
        // Stays empty when no activity is current, so contact lines then end with an empty
        // activity name.
        String currentActivity = "";
        if (AstApp.getCurrentActivity() != null) {
            currentActivity = AstApp.getCurrentActivity().getClass().getSimpleName();
        }

        if (Global.isDevStatus()) {
            String buildNo = Global.getBuildNo();

            // Build number "0000" gives a dev label, a fixed "DE" contact and no uuid line. Any
            // other build number is labelled dailybuild and adds the uuid from Global.getRdmUuid.
            if (buildNo.equals("0000")) {
                crashInfo.append("versionName:dev\n");
                crashInfo.append("contact:").append("DE,").append(currentActivity + "\n");
            } else {

                crashInfo.append("versionName:dailybuild\n");
                crashInfo.append("contact:").append(buildNo + "," + currentActivity + "\n");
                crashInfo.append("uuid:").append(Global.getRdmUuid() + "\n");
            }

        } else {
            crashInfo.append("versionName:").append(Global.getVersionName() + "\n");
            AppConst.IdentityType identityType = LoginProxy.getInstance().getIdentityType();
            // The contact id starts from the login identity: "wx:" plus the open id, "qq:" plus
            // the uin, or the channel id otherwise. For example, a WX login on MainActivity gives
            // "wx:openid--MainActivity--loader--extra".
            StringBuffer id = new StringBuffer();
            if (identityType == AppConst.IdentityType.WX) {
                id.append("wx:");
                id.append(LoginProxy.getInstance().getWxOpenId());
            } else if (identityType == AppConst.IdentityType.MOBILEQ) {
                id.append("qq:");
                id.append(LoginProxy.getInstance().getMobileQUin());
            } else {
                String channelId = Global.getChannelId();
                id.append(channelId);
            }

            id.append("--");
            id.append(currentActivity == null ? "" : currentActivity);
            // Failure to read the context class loader is swallowed, so the crash message is still
            // built with the loader part left out.
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                if (loader != null) {
                    id.append("--");
                    id.append(loader.toString());
                }
            } catch (SecurityException e) {
            } catch (Exception e) {
            }
            id.append("--").append(CrashReportSTManager.getExtraInfo());
            crashInfo.append("contact:").append(id.toString() + "\n");
            // Release builds report the dex CRC as the uuid.
            crashInfo.append("uuid:").append(Global.getDexCrc() + "\n");
        }

        return crashInfo.toString();
    }

    @Override
    public byte[] getCrashExtraData(boolean bCrashed, String sCrashType, String sProcessName, String sThrowable, int iFlag, long lTime) {
        // No extra binary data is attached to the report.
        return null;
    }

    @Override
    public boolean onCrashSaving(boolean bCrashed, String sCrashType, String sProcessName, String sThrowable, int iFlag, long lTime,
                                 String sCrashMessage, String sCrashDump, String sEupDumpFilePath) {
        return true;
    }

    @Override
    public void onCrashHandleStart(boolean bCrashed) {
    }

    @Override
    public boolean onCrashHandleEnd(boolean bCrashed) {
        return true;
    }
}
