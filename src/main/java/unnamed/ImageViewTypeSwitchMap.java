/*
 * Maps each TXImageView.TXImageViewType ordinal to a fixed case number from 1 to 8, in the order
 * assigned below, so a switch on an image view's type can branch on these ints. For example,
 * LOCAL_VIDEO_THUMBNAIL yields 5 and LOCAL_AUDIO_COVER yields 8.
 */
package unnamed;

import com.tencent.assistant.component.txscrollview.TXImageView;

public class ImageViewTypeSwitchMap {
    /**
     * Sized by values().length so every ordinal indexes in range; a type not listed below reads 0.
     */
    public static final int[] $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType = new int[TXImageView.TXImageViewType.values().length];

    static {
        // Each store sits in its own try. A constant absent at run time throws NoSuchFieldError,
        // which leaves just its own slot at 0 while the remaining assignments still run.
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType[TXImageView.TXImageViewType.INSTALL_APK_ICON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType[TXImageView.TXImageViewType.UNINSTALL_APK_ICON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType[TXImageView.TXImageViewType.LOCAL_IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType[TXImageView.TXImageViewType.LOCAL_LARGER_IMAGE_THUMBNAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType[TXImageView.TXImageViewType.LOCAL_VIDEO_THUMBNAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType[TXImageView.TXImageViewType.NETWORK_IMAGE_ICON.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType[TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXImageView$TXImageViewType[TXImageView.TXImageViewType.LOCAL_AUDIO_COVER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
