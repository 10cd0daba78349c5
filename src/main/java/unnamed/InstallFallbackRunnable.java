/*
 * Queues an uninstall for a package only when the helper has no active task matching both its
 * package name and its file size.
 */
package unnamed;

import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

public class InstallFallbackRunnable implements Runnable
{
	final InstallUninstallHelper helper;
	final String packageName;
	final long fileSize;
	final String title;
	final String message;

	public InstallFallbackRunnable(InstallUninstallHelper helper, String packageName, long fileSize, String title, String message)
	{
		this.helper = helper;
		this.packageName = packageName;
		this.fileSize = fileSize;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run()
	{
		if (!helper.containsActiveTask(packageName, fileSize))
		{
			// The helper takes title, package name and message in that order, which differs from
			// the constructor's order.
			InstallUninstallHelper.queueUninstallFor(helper, title, packageName, message);
		}
	}
}
