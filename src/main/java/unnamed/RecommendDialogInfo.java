/*
 * Two-button dialog for a recommended download. Cancelling or pressing the left button reports
 * stat code 03_002. The right button fetches the matcher's wanted app by id and channel, then
 * reports 03_001. Each report passes the dialog's duration and the current activity's default tag
 * id, with 200 as the last argument.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst.TwoBtnDialogInfo;
import com.tencent.assistant.manager.RecommendDownloadManager;
import com.tencent.assistant.manager.RecommendDownloadManager.RecMatcher;

/**
 * 推荐下载弹框信息
 *
 */
public class RecommendDialogInfo extends TwoBtnDialogInfo {
    final RecommendDownloadManager recommendManager;
    final RecMatcher matcher;
    
    public RecommendDialogInfo(RecommendDownloadManager outer, RecMatcher matcher) {
        this.recommendManager = outer;
        this.matcher = matcher;
    }

    @Override
    public void onCancel() {
        RecommendDownloadManager.reportStat(recommendManager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(), "03_002", 200);// 取消
    }

    @Override
    public void onLeftClick() {
        RecommendDownloadManager.reportStat(recommendManager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(), "03_002", 200);// 取消
    }

    @Override
    public void onRightClick() {
        // The fetch starts before the stat is reported.
        recommendManager.fetchAppInfo(matcher.wantRecAppId, matcher.wantRecChannel);

        RecommendDownloadManager.reportStat(recommendManager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(), "03_001", 200);// 确定
    }
}
