/*
 * Deletes a file named scanresult from the app's files directory and then finishes straight away.
 * That is the same name under which DockAccelerationService writes its result, so opening this
 * activity clears an earlier result.
 */
package com.tordabex.accelerate;

import android.os.Bundle;

import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.utils.XLog;

import java.io.File;

public class DockStartActivity extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);

	    XLog.debug("Donald", "DockStartActivity--onCreate()---");

	    // delete the scanresult file
	    String scanResultFilename = getFilesDir().getAbsolutePath() + File.separator
	    		+ "scanresult";

	    XLog.debug("DockStartActivity", "scanresult path = " + scanResultFilename);

	    try
	    {
	        File f = new File(scanResultFilename);
	        // A missing file is skipped quietly; the log line follows the delete call whatever
	        // that call returns.
	        if (f.exists())
	        {
	            f.delete();
	            XLog.debug("DockStartActivity", "delele scanresult file..");
	        }
	    }
	    catch (Exception e)
	    {
	        XLog.debug("DockStartActivity", "delete scanresult file exception..");
	        e.printStackTrace();
	    }

	    // Reached after both success and an exception, so the activity always finishes inside
	    // onCreate.
	    finish();
	}

}
