/*
 * Loader variant that scans the directories from FileScanFactorsTable.getDownloadDirs(0) and
 * answers false from isInternalStorage, so parsed records get internal set to false.
 */
package com.tencent.assistant.localres.localapk;

import com.tencent.assistant.utils.filescan.FileScanFactorsTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExternalLocalApkLoader extends BaseLocalApkLoader {

	@Override
	public List getScanDirs() {
		List _lst = new ArrayList();
		List dirs = Arrays.asList(FileScanFactorsTable
				.getDownloadDirs(0));
        if(dirs != null && !dirs.isEmpty())
            _lst.addAll(dirs);
		return _lst;
	}

	@Override
	public boolean isInternalStorage() {
		return false;
	}

}
