/*
 * Runnable that reads the stored backup and push timestamps and, when every condition holds, asks
 * the given manager to show status notification 3 and saves the current time.
 */
package unnamed;

import com.tencent.assistant.appbakcup.BackupHelper;
import com.tencent.assistant.appbakcup.BackupPushManager;
import com.tencent.assistant.utils.TimeUtil;

public class BackupPushTask
  implements Runnable
{

	public BackupPushTask(BackupPushManager backupPushManager)
	{
		manager = backupPushManager;
	}

	@Override
	public void run()
	{
		long backupTime = BackupHelper.getBackupTime();
		long lastPushTime = BackupHelper.getLastPushTime();
		// Push at most once when the last backup and the last push are both older than 30 days
		if (backupTime > 0L && TimeUtil.daysElapsed(backupTime) > 30L
				&& (lastPushTime == 0L || lastPushTime > 0L && TimeUtil.daysElapsed(lastPushTime) > 30L)
				&& !BackupHelper.isBackupEnabled()
				&& BackupHelper.getLastBackupPushTime() == 0L)
		{
			BackupPushManager.showStatusNotification(manager, 3);
			// Saving a nonzero time here makes the getLastBackupPushTime() == 0 test fail on every
			// later run.
			BackupHelper.setLastBackupPushTime(System.currentTimeMillis());
		}
	}

	final BackupPushManager manager;
}
