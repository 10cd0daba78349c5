package com.tencent.assistant.component.txscrollview;

/**
 * @ClassName: TXRoundImageViewType
 * @Description: 图片的类型
 * 
 */
public enum TXRoundImageView$TXRoundImageViewType {

    /** 应用安装列表（已安装/更新列表）的软件图标 */
    INSTALL_APK_ICON,

    /** 待安装列表的软件图标 */
    UNINSTALL_APK_ICON,

    /** 手机存储中的本地图片 */
    LOCAL_IMAGE,

    /** 手机存储中的比较大的图片缩略图 */
    LOCAL_LARGER_IMAGE_THUMBNAIL,

    /** 本地音乐封面 */
    LOCAL_AUDIO_COVER,

    /** 本地视频封面 */
    LOCAL_VIDEO_THUMBNAIL,

    /** 从网络获取到的图标 */
    NETWORK_IMAGE_ICON,

    /** 从网络获取到的中等图片 */
    NETWORK_IMAGE_MIDDLE,
    
    /**
     * Also the fallback for any index fromIndex does not know. updateImageView shows only the
     * default image for it.
     */
    UNKNOWN_IMAGE_TYPE;
   

    /**
     * @Title: fromIndex
     * @Description: 根据索引获取枚举值
     * @param index 索引，应该唯一
     * @return TXRoundImageViewType 返回类型
     */
    static TXRoundImageView$TXRoundImageViewType fromIndex(int index) {
        // Indices 0 to 7 equal the ordinals of the first eight constants, and xml values depend on
        // that order. Any other index, including 8 and negatives, gives UNKNOWN_IMAGE_TYPE.
        TXRoundImageView$TXRoundImageViewType fromIndex = UNKNOWN_IMAGE_TYPE;
        switch (index) {
        

            case 0: {
                fromIndex = INSTALL_APK_ICON;
                break;
            }
            case 1: {
                fromIndex = UNINSTALL_APK_ICON;
                break;
            }
            case 2: {
                fromIndex = LOCAL_IMAGE;
                break;
            }
            case 3: {
                fromIndex = LOCAL_LARGER_IMAGE_THUMBNAIL;
                break;
            }
            case 4: {
                fromIndex = LOCAL_AUDIO_COVER;
                break;
            }
            case 5: {
                fromIndex = LOCAL_VIDEO_THUMBNAIL;
                break;
            }
            case 6: {
                fromIndex = NETWORK_IMAGE_ICON;
                break;
            }
            case 7: {
                fromIndex = NETWORK_IMAGE_MIDDLE;
                break;
            }
        }

        return fromIndex;
    }

    /**
     * @Title: getThumbnailRequestType
     * @Description: 获取ThumbnailManager所需的请求类型
     * @return int 返回类型
     */
    public int getThumbnailRequestType() {
        // The codes do not follow declaration order, so ordinal cannot replace this switch.
        // NETWORK_IMAGE_ICON and UNKNOWN_IMAGE_TYPE both get the default 1.
        int type = 1;
        switch (this) {
            case INSTALL_APK_ICON:
                type = 3;
                break;
            case UNINSTALL_APK_ICON:
                type = 5;
                break;
            case LOCAL_IMAGE:
                type = 4;
                break;
            case LOCAL_LARGER_IMAGE_THUMBNAIL:
                type = 6;
                break;
            case LOCAL_VIDEO_THUMBNAIL:
                type = 7;
                break;
            case NETWORK_IMAGE_MIDDLE:
                type = 2;
                break;
            case LOCAL_AUDIO_COVER:
                type = 8;
                break;
        }
        return type;
    }

}
