/*
 * Enum-like set of 33 named commands, each pairing a numeric wire id with its name. Each constant
 * stores itself in a static array at a fixed index from its constructor. fromName scans that array
 * to turn a name back into a constant, and value and toString then give its id and name. The array
 * indices run 0 to 32 with no gaps, while the ids skip numbers, so an index can never stand in for
 * an id.
 */
package com.tencent.assistant.protocol.jce;

/**
 * Command ids of the requests sent to the market server. ProtocolPackage.getCmdId takes a request
 * struct's simple name without its "Request" suffix and looks it up here by name, e.g.
 * GetAppListRequest gives GetAppList. The ids listed in ProtocalSecurityLevelTable belong to the
 * commands that act for the signed-in account.
 */
public final class JceCmd
{
	/**
	 * This array is declared before the constants because static initializers run in textual
	 * order; if it came after them, it would still be null when the first constructor stores
	 * itself. Its length must match the number of constants, since fromName calls toString on
	 * every slot.
	 */
	private static JceCmd[] __values = new JceCmd[33];
	/**
	 * Numeric command id returned by value().
	 */
	private int __value;
	/**
	 * The initial empty string is always replaced by the name passed to the constructor.
	 */
	private String __T = new String();

	/**
	 * Each int constant gives an id usable in switch statements. The JceCmd after it wraps the
	 * same id together with its array index and name.
	 */
	public static final int _GetSetting = 1;
	public static final JceCmd GetSetting = new JceCmd(0, _GetSetting, "GetSetting");
	public static final int _GetAppUpdate = 2;
	public static final JceCmd GetAppUpdate = new JceCmd(1, _GetAppUpdate, "GetAppUpdate");
	public static final int _CheckSelfUpdate = 3;
	public static final JceCmd CheckSelfUpdate = new JceCmd(2, _CheckSelfUpdate, "CheckSelfUpdate");
	public static final int _GetAppList = 4;
	public static final JceCmd GetAppList = new JceCmd(3, _GetAppList, "GetAppList");
	public static final int _GetAppDetail = 5;
	public static final JceCmd GetAppDetail = new JceCmd(4, _GetAppDetail, "GetAppDetail");
	public static final int _GetAppSimpleDetail = 6;
	public static final JceCmd GetAppSimpleDetail = new JceCmd(5, _GetAppSimpleDetail, "GetAppSimpleDetail");
	public static final int _GetHomepage = 7;
	public static final JceCmd GetHomepage = new JceCmd(6, _GetHomepage, "GetHomepage");
	public static final int _GetRecommendTabPage = 8;
	public static final JceCmd GetRecommendTabPage = new JceCmd(7, _GetRecommendTabPage, "GetRecommendTabPage");
	public static final int _GetTheHottestAppList = 9;
	public static final JceCmd GetTheHottestAppList = new JceCmd(8, _GetTheHottestAppList, "GetTheHottestAppList");
	public static final int _GetGroupApps = 10;
	public static final JceCmd GetGroupApps = new JceCmd(9, _GetGroupApps, "GetGroupApps");
	public static final int _GetSubject = 11;
	public static final JceCmd GetSubject = new JceCmd(10, _GetSubject, "GetSubject");
	public static final int _GetAuthorApps = 12;
	public static final JceCmd GetAuthorApps = new JceCmd(11, _GetAuthorApps, "GetAuthorApps");
	public static final int _GetRelatedAppList = 13;
	public static final JceCmd GetRelatedAppList = new JceCmd(12, _GetRelatedAppList, "GetRelatedAppList");
	public static final int _GetCommentList = 14;
	public static final JceCmd GetCommentList = new JceCmd(13, _GetCommentList, "GetCommentList");
	public static final int _Search = 15;
	public static final JceCmd Search = new JceCmd(14, _Search, "Search");
	public static final int _SearchAdvancedHotWords = 16;
	public static final JceCmd SearchAdvancedHotWords = new JceCmd(15, _SearchAdvancedHotWords, "SearchAdvancedHotWords");
	public static final int _GetAutoDownload = 17;
	public static final JceCmd GetAutoDownload = new JceCmd(16, _GetAutoDownload, "GetAutoDownload");
	public static final int _GetUnionUpdateInfo = 18;
	public static final JceCmd GetUnionUpdateInfo = new JceCmd(17, _GetUnionUpdateInfo, "GetUnionUpdateInfo");
	public static final int _GetDesktopShortcut = 19;
	public static final JceCmd GetDesktopShortcut = new JceCmd(18, _GetDesktopShortcut, "GetDesktopShortcut");
	public static final int _InquireWhiteList = 20;
	public static final JceCmd InquireWhiteList = new JceCmd(19, _InquireWhiteList, "InquireWhiteList");
	public static final int _ReportApp = 21;
	public static final JceCmd ReportApp = new JceCmd(20, _ReportApp, "ReportApp");
	public static final int _ReportApkFileInfo = 22;
	public static final JceCmd ReportApkFileInfo = new JceCmd(21, _ReportApkFileInfo, "ReportApkFileInfo");
	public static final int _StatReport = 23;
	public static final JceCmd StatReport = new JceCmd(22, _StatReport, "StatReport");
	/**
	 * The ids jump here: GetUserInfo sits at index 23 but has id 25, and later commands leave
	 * gaps, such as from 35 to 50.
	 */
	public static final int _GetUserInfo = 25;
	public static final JceCmd GetUserInfo = new JceCmd(23, _GetUserInfo, "GetUserInfo");
	public static final int _SyncVerifyRst = 29;
	public static final JceCmd SyncVerifyRst = new JceCmd(24, _SyncVerifyRst, "SyncVerifyRst");
	public static final int _GetAppVerifyCode = 32;
	public static final JceCmd GetAppVerifyCode = new JceCmd(25, _GetAppVerifyCode, "GetAppVerifyCode");
	public static final int _CollectionAction = 33;
	public static final JceCmd CollectionAction = new JceCmd(26, _CollectionAction, "CollectionAction");
	public static final int _GetBackupApps = 34;
	public static final JceCmd GetBackupApps = new JceCmd(27, _GetBackupApps, "GetBackupApps");
	public static final int _SetUserProfile = 35;
	public static final JceCmd SetUserProfile = new JceCmd(28, _SetUserProfile, "SetUserProfile");
	public static final int _GetFeedbackList = 50;
	public static final JceCmd GetFeedbackList = new JceCmd(29, _GetFeedbackList, "GetFeedbackList");
	public static final int _CheckActUUid = 52;
	public static final JceCmd CheckActUUid = new JceCmd(30, _CheckActUUid, "CheckActUUid");
	public static final int _GetDomainCapability = 54;
	public static final JceCmd GetDomainCapability = new JceCmd(31, _GetDomainCapability, "GetDomainCapability");
	public static final int _UploadControl = 55;
	public static final JceCmd UploadControl = new JceCmd(32, _UploadControl, "UploadControl");

	/**
	 * The command with this name, or null when there is none.
	 */
	public static JceCmd fromName(String name)
	{
		// Linear scan with case-sensitive String.equals. For example, fromName("GetUserInfo")
		// stops at index 23 and returns the constant whose value() is 25. A null or unknown name
		// matches nothing, and the method returns null.
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		return null;
	}

	public int value()
	{
		return __value;
	}

	public String toString()
	{
		return __T;
	}

	/**
	 * Private, so the constants above are the only instances. Storing this at index fills the
	 * lookup slot that fromName depends on, and a repeated index would overwrite an earlier
	 * constant.
	 */
	private JceCmd(int index, int val, String s)
	{
		__T = s;
		__value = val;
		__values[index] = this;
	}
}
