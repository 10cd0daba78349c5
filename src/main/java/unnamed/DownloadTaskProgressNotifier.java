/*
 * Delivers one progress snapshot to each listener of a download task. The position, file path and
 * total size are captured at construction and passed unchanged when run, so a notifier that runs
 * later still reports the values it was created with.
 */
package unnamed;

import com.tencent.download2.DownloadTask;
import com.tencent.download2.DownloadTaskListener;

import java.util.List;

public class DownloadTaskProgressNotifier implements Runnable {
	final DownloadTask mTask;
	final long mCurrentPos;
	final String mFilePath;
	final long mTotalSize;
	
	public DownloadTaskProgressNotifier(DownloadTask task, long currentPos, String file, long totalSize)
	{
		this.mTask = task;
		this.mCurrentPos = currentPos;
		this.mFilePath = file;
		this.mTotalSize = totalSize;
	}
	@Override
	public void run()
	{
        for (DownloadTaskListener listener : (List<DownloadTaskListener>) this.mTask.getListeners())
        {
        	try
        	{
                // An exception from one listener is printed and skipped, so later listeners still
                // get this progress update.
                listener.onTaskProgress(this.mTask.type, mTask.id, this.mCurrentPos, this.mFilePath,this.mTotalSize);        		
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }
	}
}
