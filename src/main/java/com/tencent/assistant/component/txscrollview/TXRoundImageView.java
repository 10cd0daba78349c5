/*
 * Shows a rounded image whose bitmap comes either from an app resource or from ThumbnailManager,
 * looked up by imageUrl and by the request type derived from imageType. updateImageView first
 * shows the default drawable. initPaint then asks the thumbnail cache, passing the view itself as
 * the listener. A cached hit is shown at once, while a completed request is handed to
 * thumbnailHandler as message 0. bitmapLoaded records whether the current url has been shown:
 * repeat calls for a loaded url and type do nothing, and a cancel or failure clears it so the next
 * call retries. Static accessors expose private state to helper handler classes, and a weakly held
 * listener hears about each bitmap that is reported.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;
import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;
import com.tencent.qqappmarket.hd.R;

import java.lang.ref.WeakReference;

import unnamed.ThumbnailHandler;
import unnamed.RoundThumbnailInvalidateHandler;

public class TXRoundImageView extends RoundImageView implements ThumbnailRequestListener {
    /**
     * Written only through the static setBitmap accessor and read through getBitmap; initPaint
     * shows its cached bitmap through a local variable and does not store it here.
     */
    private Bitmap bitmap;
    /**
     * @Fields imageUrl : 根据图片url拉取图片，如果url为null，则不会根据url拉取图片
     */
    public String imageUrl = null;


    /**
     * @Fields imageType : 图片类型
     */
    public TXRoundImageView.TXRoundImageViewType imageType = TXRoundImageView.TXRoundImageViewType.NETWORK_IMAGE_ICON;

    /**
     * @Fields displayMode : 显示模式，可在xml中设置
     */
    protected int displayMode = 0;

    /**
     * Null until setInvalidater is called; helper classes read it through getInvalidater.
     */
    private IViewInvalidater invalidater;

    private Handler thumbnailHandler = null;
    
    /**
     * True only after a bitmap for the current imageUrl has been shown; it is what lets
     * updateImageView skip a repeat call.
     */
    private boolean bitmapLoaded = false;

    /**
     * Held weakly, so the view does not keep its listener alive; once the listener is collected it
     * simply gets no callbacks.
     */
    private WeakReference<TXRoundImageView.ITXImageViewListener> listenerRef = null;

    /**
     * Created once per view with a reference back to it; helpers fetch it through
     * getInvalidateHandler.
     */
    private ViewInvalidateMessageHandler invalidateHandler = new RoundThumbnailInvalidateHandler(this);

    // 供ThumbnailHandler等辅助类访问内部状态
    public static Bitmap setBitmap(TXRoundImageView view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }

    public static IViewInvalidater getInvalidater(TXRoundImageView view) {
        return view.invalidater;
    }

    public static boolean setBitmapLoaded(TXRoundImageView view, boolean loaded) {
        view.bitmapLoaded = loaded;
        return loaded;
    }

    public static ViewInvalidateMessageHandler getInvalidateHandler(TXRoundImageView view) {
        return view.invalidateHandler;
    }

    /**
     * Lets a helper report a bitmap it displayed, through the same null checks as initPaint uses.
     */
    public static void notifyLoadFinished(TXRoundImageView view, Bitmap bitmap) {
        view.notifyListener(bitmap);
    }

    public static Bitmap getBitmap(TXRoundImageView view) {
        return view.bitmap;
    }

    public TXRoundImageView(Context context) {
        super(context);
        initThumbnailHandler();
    }

    public TXRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThumbnailHandler();

        
        //从xml读取图片类型、url和显示模式
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TXRoundImageView);
        if (a != null) {
        	// Attribute index 1 goes through fromIndex, so 0 to 7 pick a type and any other number
        	// gives UNKNOWN_IMAGE_TYPE; the default ordinal 6 maps back to NETWORK_IMAGE_ICON.
        	imageType = TXRoundImageView.TXRoundImageViewType.fromIndex(a.getInt(1,
                    TXRoundImageView.TXRoundImageViewType.NETWORK_IMAGE_ICON.ordinal()));
            imageUrl = a.getString(0);
            // The xml default for display mode is 1, while a view built in code keeps the field
            // default 0.
            displayMode = a.getInt(2, 1);
            
            a.recycle();
        }

        // Only a cache lookup is made here, and no default drawable is set, so a cache miss shows
        // nothing new until the request completes.
        if (imageUrl != null){
            initPaint();
        }
    }

    /**
     * 将imageUrl，imageType等参数信息写入imageView，并根据以上参数信息显示在界面上
     * 
     * @param url image url to load.
     * @param defaultId default id which you want showed if nothing there.
     * @param type which type of this image you will show.
     */
    public void updateImageView(String url, int defaultId, TXRoundImageView.TXRoundImageViewType type) {
		
            // An empty or null url clears both imageUrl and bitmapLoaded, so the next call with
            // any real url fetches again.
            if (TextUtils.isEmpty(url)) {
            	//url为空时显示默认图片
            	bitmapLoaded = false;
            	imageUrl = null;
                //check the default id
                if (defaultId >= 0) {
                    loadResourceDrawable(defaultId);
                } else {
                    this.setImageBitmap(null);
                }
            } else {
                //the url exists, if the url and type are the same as the last time and loaded, do nothing
                if (imageUrl == null || !url.equals(imageUrl) || imageType != type || !bitmapLoaded) {
                    //同样的url，但没有拉取成功，仍然触发拉取图片处理
                	bitmapLoaded = false;
                	// Reached when the url or type changed or the last fetch never finished; for
                	// example, the same url after a failed request has bitmapLoaded false and is
                	// fetched again.
                	imageUrl = url;
                	imageType = type;
                    // UNKNOWN_IMAGE_TYPE stores the url but never asks the cache, so only the
                    // default image is shown.
                    if (imageType == TXRoundImageView.TXRoundImageViewType.UNKNOWN_IMAGE_TYPE) {
                        // only show the default image
                        if (defaultId >= 0) {
                            loadResourceDrawable(defaultId);
                        } else {
                            this.setImageBitmap(null);
                        }
                    }
                    else {// outer image
                        // Showing the default first replaces the previous image while the lookup
                        // runs; a cache hit in initPaint then replaces the default right away.
                        if (defaultId >= 0) {
                            loadResourceDrawable(defaultId);
                        } else {
                            this.setImageBitmap(null);
                        }
                        initPaint();
                    }
                }
        }
    }
    
    /**
     * 直接将Drawable生成的BitmapDrawable加入ImageView，不经过缓存等功能
     * @param dr
     */
    public void setImageDrawableAndResetImageUrlString(Drawable dr) {
    	// The drawable must be a BitmapDrawable or null, otherwise the cast throws
    	// ClassCastException; clearing imageUrl makes the next updateImageView with any url fetch
    	// again.
    	setImageDrawable((BitmapDrawable)dr);
    	imageUrl = null;  //使URL失效
   }

    /**
     * @Title: initPaint
     * @Description: 从缩略图缓存获取图片，获取到则直接显示
     * @return void 返回类型
     */
    protected void initPaint() {
        // Passing the view as ThumbnailRequestListener lets a bitmap that is not cached yet arrive
        // later through thumbnailRequestCompleted.
        Bitmap bitmap = ThumbnailManager.getInstance().getThumbnail(imageUrl, imageType.getThumbnailRequestType(),
                this);
        // A recycled bitmap cannot be drawn, so it is treated like a miss and bitmapLoaded stays
        // false.
        if (bitmap != null && !bitmap.isRecycled()) {
        	setImageBitmap(bitmap);
			bitmapLoaded = true;
			notifyListener(bitmap);
        }
    }

    // -------- ThumbnailRequestListener implementation --------

    private void initThumbnailHandler() {
        // Both constructors call this before reading xml, so the handler already exists when the
        // constructor's initPaint runs.
        thumbnailHandler = new ThumbnailHandler(this);
        
    }

    /**
     * Nothing is done when a request begins.
     */
    public void thumbnailRequestStarted(ThumbnailRequest.Request request) {

    }

    @Override
    public void thumbnailRequestCompleted(ThumbnailRequest.Request request) {
        // Missing or recycled bitmaps are dropped here, and bitmapLoaded is left as it was.
        if (request == null || request.bitmap == null || request.bitmap.isRecycled()) {
            return;
        }

        // 消息0：请求完成，交由handler显示图片
        thumbnailHandler.obtainMessage(0, request)
                .sendToTarget();
    }

    /**
     * Clearing the flag makes the next updateImageView with the same url and type fetch again
     * instead of returning early.
     */
    public void thumbnailRequestCancelled(ThumbnailRequest.Request request) {
    	//取消之后，通知可以重新请求数据
       	bitmapLoaded = false;
    }

    @Override
    public void thumbnailRequestFailed(ThumbnailRequest.Request request) {
    	//拉取数据失败，通知可以重新请求数据
    	bitmapLoaded = false;
    }

    // ---------------------------------------------------

    public void setListener(TXRoundImageView.ITXImageViewListener listener) {
        // A null listener is ignored, so it cannot remove an earlier one.
        if (listener != null) {
        	listenerRef = new WeakReference<TXRoundImageView.ITXImageViewListener>(listener);
        }
    }

    private void notifyListener(Bitmap bitmap) {
        // Only non-null bitmaps are reported, and only while the listener is still reachable.
        if (bitmap != null && listenerRef != null) {
        	TXRoundImageView.ITXImageViewListener lisneter = listenerRef.get();
        	if(lisneter != null){
        		lisneter.onTXImageViewLoadImageFinish(this, bitmap);
        	}
           
        }
    }
    
    /**
     * 设置BitmapDrawable，失败时清空图片并释放内存
     * 
     * @param dr
     */
    public void setImageResourceWithDrawable(Drawable dr) {
        // Catching Throwable means a failed cast or an out-of-memory error leaves the view empty
        // and asks SystemEventManager to trim memory instead of propagating.
        try {
            setImageDrawable((BitmapDrawable)dr);
        } catch (Throwable e) {  
        	this.setImageDrawable(null);
        	SystemEventManager.getInstance().trimMemory();
        }   
    }

    // -----以下方法是内部使用的方法------------
    /**
     * 加载资源中的图片，失败时清空图片并释放内存
     * 
     * @param resId
     */
    private void loadResourceDrawable(int resId) {
        try {
            // Same recovery for a resource id: a resource that is not a BitmapDrawable lands in
            // the catch and the view is left empty.
            setImageDrawable((BitmapDrawable)this.getContext().getResources().getDrawable(resId));
        } catch (Throwable e) {  
        	this.setImageBitmap(null);
        	SystemEventManager.getInstance().trimMemory();
        }   
    }

	public void setInvalidater(IViewInvalidater invalidater) {
		this.invalidater = invalidater;
	}


    /**
     * @ClassName: TXRoundImageViewType
     * @Description: 图片的类型
     * 
     */
    public enum TXRoundImageViewType {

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
         * Has no xml index of its own; fromIndex returns it for any number it does not match.
         */
        UNKNOWN_IMAGE_TYPE;


        /**
         * @Title: fromIndex
         * @Description: 根据索引获取枚举值
         * @param index 索引，应该唯一
         * @return TXRoundImageViewType 返回类型
         */
        static TXRoundImageViewType fromIndex(int index) {
            // Case numbers equal each constant's ordinal for 0 to 7; for example, fromIndex(9)
            // keeps the initial UNKNOWN_IMAGE_TYPE.
            TXRoundImageViewType fromIndex = UNKNOWN_IMAGE_TYPE;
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
            // NETWORK_IMAGE_ICON and UNKNOWN_IMAGE_TYPE have no case and keep the default 1; for
            // example, LOCAL_AUDIO_COVER gives 8.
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

    /**
     * Receives the view and its bitmap each time initPaint or a helper calling notifyLoadFinished
     * reports a loaded bitmap.
     */
    public interface ITXImageViewListener {
    		/**
    		 * 图片加载完成时回调
    		 * @param imageView
    		 * @param bitmap
    		 */
    		public void onTXImageViewLoadImageFinish(TXRoundImageView imageView, Bitmap bitmap); 
    	}
}
