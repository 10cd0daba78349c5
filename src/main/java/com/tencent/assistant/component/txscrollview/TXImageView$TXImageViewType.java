package com.tencent.assistant.component.txscrollview;

public enum TXImageView$TXImageViewType {
	
	INSTALL_APK_ICON,			//安装APK的icon
	UNINSTALL_APK_ICON,			//未安装APK的icon
	LOCAL_IMAGE,				//本地较小的图标
	LOCAL_LARGER_IMAGE_THUMBNAIL,//本地较大图标缩略图
	LOCAL_AUDIO_COVER,			//本地音频封面
	LOCAL_VIDEO_THUMBNAIL,				//本地视频缩略图
	NETWORK_IMAGE_ICON,			//网络图标
	NETWORK_IMAGE_MIDDLE,		//网络图标，较大的图标
	UNKNOWN_IMAGE_TYPE,			//未知类型
	ROUND_IMAGE;				//圆角图片
	
	/**
	 * Maps XML values, not ordinals: 8 gives ROUND_IMAGE, whose ordinal is 9. Values outside 0 to
	 * 8 give UNKNOWN_IMAGE_TYPE.
	 */
	static TXImageView$TXImageViewType fromInt(int type)
	{
		switch (type)
		{
			case 0 :
				return INSTALL_APK_ICON;
			case 1 :
				return UNINSTALL_APK_ICON;
			case 2 :
				return LOCAL_IMAGE;
			case 3 :
				return LOCAL_LARGER_IMAGE_THUMBNAIL;
			case 4 :
				return LOCAL_AUDIO_COVER;
			case 5 :
				return LOCAL_VIDEO_THUMBNAIL;
			case 6 :
				return NETWORK_IMAGE_ICON;
			case 7 :
				return NETWORK_IMAGE_MIDDLE;
			case 8 :
				return ROUND_IMAGE ;
			default :
				return UNKNOWN_IMAGE_TYPE;
		}
	}
	
	/**
	 * The request type sent to the thumbnail loader. NETWORK_IMAGE_ICON, ROUND_IMAGE and
	 * UNKNOWN_IMAGE_TYPE all fall through to 1.
	 */
	public int getThumbnailRequestType(){
		switch (this) {
		case INSTALL_APK_ICON:
			return 3;
		case UNINSTALL_APK_ICON:
			return 5;
		case LOCAL_IMAGE:
			return 4;
		case LOCAL_LARGER_IMAGE_THUMBNAIL:
			return 6;
		case LOCAL_VIDEO_THUMBNAIL:
			return 7;
		case NETWORK_IMAGE_MIDDLE:
			return 2;
		case LOCAL_AUDIO_COVER:
			return 8;
			default:
			return 1;
		}
		}
}
