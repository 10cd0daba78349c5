package com.tencent.assistant.spacecleanup;

import com.tencent.qqappmarket.hd.tmslite.AppCache;
import com.tencent.qqappmarket.hd.tmslite.SDRubbish;

public class SpaceCleanUIDataCenter$ScanFinishedChildModel {
    public SDRubbish rubbish;
    public AppCache appCache;
    public boolean selectable = false;
    public boolean checked = false;
    public int itemType;
}
