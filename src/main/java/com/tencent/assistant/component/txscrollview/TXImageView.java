/*
 * An ImageView that shows a placeholder resource while it fetches a bitmap for a URL and image
 * type, then passes the result to a weakly held listener. updateImageView uses the stored URL, the
 * type and the bitmapLoaded flag to decide whether a new fetch is needed. requestLoad then sends
 * an IViewInvalidater message that carries the URL, or, with no invalidater, posts a load runnable
 * on one handler shared by every instance. Thumbnail callbacks forward usable bitmaps to a
 * per-view handler, and a failure or cancellation clears bitmapLoaded. The public static accessors
 * give outside handler classes read and write access to private state, and sharp mode 1 sharpens
 * images except on ROUND_IMAGE views.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;
import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.ImageUtils;
import com.tencent.qqappmarket.hd.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.ThumbnailInvalidateHandler;
import unnamed.ThumbnailLoadRunnable;
import unnamed.ThumbnailRequestHandler;

/**
 * 图片显示控件
 * 
 * 在XML中使用的时候，需要指定类型，不同的类型会
 * 引起不同的处理
 * 
 * 支持正常的Image操作，例如setImageDrawable等
 *
 */
public class TXImageView extends ImageView implements ThumbnailRequestListener
{
	/**
	 * Shared by all instances and created lazily in getImageHandler, so every direct load from any
	 * view queues on this one handler.
	 */
	private static Handler imageHandler = null;
	// 当前的ImageUrl
	public volatile String imageUrlString = null;
	private Bitmap bitmap;
	/**
	 * -1 means no placeholder. Any value below zero leads to setImageBitmap(null).
	 */
	public int defaultResId = -1;
	public TXImageView.TXImageViewType imageType = TXImageView.TXImageViewType.NETWORK_IMAGE_ICON;
	
	// 清晰度模式
	protected int sharpMode = 0;
	
	// 如果bitmapLoaded为true，代表已加载当前url，避免重复请求
	private boolean bitmapLoaded = false;
	
	// 弱引用持有监听器
	private WeakReference listenerRef = null;
	/**
	 * Always this once a constructor has run; getSelfView exposes it.
	 */
	private TXImageView selfView;
	
	private boolean pending = false;

	/**
	 * When set, requestLoad sends a message through it instead of posting the load itself.
	 */
	private IViewInvalidater invalidater;
	
	private ViewInvalidateMessageHandler invalidateHandler = new ThumbnailInvalidateHandler(this);

	// 供外部处理类访问内部状态
	public static Bitmap setBitmap(TXImageView view, Bitmap bitmap)
	{
		view.bitmap = bitmap;
		return bitmap;
	}

	public static TXImageView getSelfView(TXImageView view)
	{
		return view.selfView;
	}

	public static boolean setBitmapLoaded(TXImageView view, boolean loaded)
	{
		view.bitmapLoaded = loaded;
		return loaded;
	}

	public static IViewInvalidater getInvalidater(TXImageView view)
	{
		return view.invalidater;
	}

	/**
	 * Delegates to notifyListener, which ignores a null bitmap.
	 */
	public static void notifyLoadFinish(TXImageView view, Bitmap bitmap)
	{
		view.notifyListener(bitmap);
	}

	public static ViewInvalidateMessageHandler getInvalidateHandler(TXImageView view)
	{
		return view.invalidateHandler;
	}

	/**
	 * Posts the load directly and skips the invalidater, unlike requestLoad.
	 */
	public static void startLoad(TXImageView view)
	{
		view.loadImageAsync();
	}

	public static Bitmap getBitmap(TXImageView view)
	{
		return view.bitmap;
	}

	public TXImageView(Context context)
	{
		super(context);
		initHandler();
		selfView = this;
	}

	/**
	 * Attribute index 0 holds the URL, 1 the type and 2 the sharp mode. If a URL is given, the
	 * load starts here, and since invalidater is still null at this point it is always posted
	 * directly.
	 */
	public TXImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initHandler();
		selfView = this;

		TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.TXImageView);
		if ( values != null )
		{
			// The default is NETWORK_IMAGE_ICON's ordinal 6, which fromInt maps back to the same
			// value. XML values follow fromInt's table, not enum order: ROUND_IMAGE is 8 there but
			// has ordinal 9.
			this.imageType = TXImageView.TXImageViewType.fromInt(values.getInt(1, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON.ordinal()));
			this.imageUrlString = values.getString(0);
			this.sharpMode = values.getInt(2, 0);
			values.recycle();
		}

		if (imageUrlString != null)
		{
			requestLoad();
		}
	}

	/*
	 * 要显示的url String 需要显示的图标类型，默认图片，对应不同ICON
	 */
	public void updateImageView(String url, int defaultResId, TXImageView.TXImageViewType type)
	{
		// Stored before branching, so it changes even when the call does nothing else.
		this.defaultResId = defaultResId;
		if ( TextUtils.isEmpty(url))
		{
			bitmapLoaded = false;
			imageUrlString = null;
			// A value of 0 passes this test, but setResourceSafely ignores ids <= 0, so the
			// previous image stays on screen.
			if (defaultResId >= 0)
			{
				setResourceSafely(defaultResId);
			}
			else
			{
				setImageBitmap(null);
			}
		}
		else if (imageUrlString == null || !url.equals(imageUrlString)
				|| imageType != type || !bitmapLoaded)
		{
			// Only setBitmapLoaded sets this to true. Until that happens, a repeated call with the
			// same URL and type sends another request.
			bitmapLoaded = false;
			this.imageUrlString = url;
			bitmap = null;
			this.imageType = type;
			// An unknown type shows only the placeholder and sends no request. bitmapLoaded stays
			// false, so a later call with a known type still fetches.
			if (imageType == TXImageView.TXImageViewType.UNKNOWN_IMAGE_TYPE)
			{
				if (defaultResId >= 0)
				{
					setResourceSafely(defaultResId);
				}
				else
				{
					setImageBitmap(null);
				}
			}
			else
			{
				if (defaultResId >= 0)
				{
					setResourceSafely(defaultResId);
				}
				else
				{
					setImageBitmap(null);
				}

				requestLoad();
			}
		}
	}

	/*
	 * 设置图片，同时清除记录的Url
	 */
	public void setImageDrawableAndResetImageUrlString(Drawable d)
	{
		// With the URL cleared, a later updateImageView with the old URL takes the fetch branch
		// again.
		super.setImageDrawable(d);
		this.imageUrlString = null;
	}
	
	/**
	 * Only records the URL and starts no load.
	 */
	public void setImageUrlString(String url)
	{
		imageUrlString = url;
	}
	
	public String getImageUrlString()
	{
		return imageUrlString;
	}
	
	/**
	 * Requires imageUrlString to be non-null, because new String(null) would throw a
	 * NullPointerException.
	 */
	protected void requestLoad() {
		if(invalidater != null) {
			ViewInvalidateMessage msg = new ViewInvalidateMessage(INVALIDATE_LOAD_IMAGE);
			HashMap params = new HashMap();
			// The copy puts the URL as of this call into the message, even if the field changes
			// before the message is handled.
			params.put("URL", new String(imageUrlString));
			msg.params = params;
			msg.target = invalidateHandler;
			invalidater.sendMessage(msg);
		} else {
			loadImageAsync();
		}
	}
	
	//异步加载图片
	private void loadImageAsync()
	{
		getImageHandler().post(new ThumbnailLoadRunnable(this));
	}
	private Handler handler = null;
	private void initHandler()
	{
		// Both constructors call this first, so handler is non-null before any thumbnail callback
		// can use it.
		handler = new ThumbnailRequestHandler(this);
	}

	public void thumbnailRequestStarted(ThumbnailRequest.Request request) {
	}

	@Override
	public void thumbnailRequestCompleted(ThumbnailRequest.Request request) {
		if ( request != null ) {
			Bitmap bitmap = request.bitmap;
			// Null or recycled bitmaps are dropped, so bitmapLoaded is not cleared here in that
			// case.
			if (bitmap != null && !bitmap.isRecycled() ) {
				// A message with what 0 carries the request to the per-view handler, which handles
				// it on its own looper.
				handler.obtainMessage(0, request).sendToTarget();
			}
		}
	}

	public void thumbnailRequestCancelled(ThumbnailRequest.Request request) {
		// Clearing bitmapLoaded lets a later updateImageView with the same URL and type try again.
		bitmapLoaded = false;
	}

	@Override
	public void thumbnailRequestFailed(ThumbnailRequest.Request request) {
		// Clearing the flag lets the same URL and type be requested again.
		bitmapLoaded = false;
	}

	public void setListener(TXImageView.ITXImageViewListener l)
	{
		// A null argument is ignored, so the listener cannot be cleared this way.
		if (l != null)
		{
			listenerRef = new WeakReference(l);
		}
	}

	/**
	 * Does nothing if the bitmap is null, no listener was set, or the listener has been
	 * garbage-collected.
	 */
	private void notifyListener(Bitmap bitmap)
	{
		if (bitmap != null)
		{
			if (listenerRef != null)
			{
				TXImageView.ITXImageViewListener l = (TXImageView.ITXImageViewListener) listenerRef.get();
				if (l != null)
				{
					l.onTXImageViewLoadImageFinish(TXImageView.this, bitmap);
				}
			}
		}
	}

	public void setInvalidater(IViewInvalidater invalidater)
    {
        this.invalidater = invalidater;
    }
    
    private static final int INVALIDATE_LOAD_IMAGE = 1;

	/**
	 * Synchronized so that concurrent first calls create only one shared handler.
	 */
	public static synchronized Handler getImageHandler()
	{
		if (imageHandler == null)
		{
			imageHandler = HandlerUtils.createHandler("TXImageViewHandler");
		}
		return imageHandler;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		Bitmap sharpBitmap = null;
		if ( sharpMode == 1 && imageType != TXImageView.TXImageViewType.ROUND_IMAGE ) {
			if ( bitmap != null && !bitmap.isRecycled() ) {
				sharpBitmap = ImageUtils.createSharpBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
			}
		}
		
		if ( sharpBitmap != null )
			super.setImageBitmap(sharpBitmap);
		else 
			super.setImageBitmap(bitmap);
	}
	
	@Override
	public void setImageResource(int resId) {
		if ( resId > 0 ) {
			Bitmap sharpBitmap = null;
			if ( sharpMode == 1 && imageType != TXImageView.TXImageViewType.ROUND_IMAGE ) {
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeResource(getResources(), resId);
					sharpBitmap = ImageUtils.createSharpBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
				} catch ( Throwable e ) {
					e.printStackTrace();
				} finally {
					// The decoded bitmap is recycled in every case once sharpening has been
					// attempted.
					if ( bitmap != null )
						bitmap.recycle();
				}
			}
			
			boolean success = false;
			try {
				if ( sharpBitmap != null )
					super.setImageBitmap(sharpBitmap);
				else
					super.setImageResource(resId);
				
				success = true;
			} catch ( Throwable e ) {
				e.printStackTrace();
			}
			
			// 当设置资源异常后，处理
			if ( !success ) {
				setImageDrawable(null);
				
				SystemEventManager.getInstance().trimMemory();
				
				if ( sharpBitmap != null )
					sharpBitmap.recycle();
			}
		}
	}
	
	/**
	 * Catches any Throwable, including OutOfMemoryError, and falls back to an empty view plus
	 * memory trimming.
	 */
	public void setImageResourceWithDrawable(Drawable drawable) {
		try {
			setImageDrawable(drawable);
		} catch ( Throwable e ) {
			setImageDrawable(null);
			SystemEventManager.getInstance().trimMemory();
		}
	}
	
	/**
	 * Affects only later calls to setImageBitmap and setImageResource; the image already shown is
	 * not redrawn.
	 */
	public void setImageSharp(int sharpMode) {
		this.sharpMode = sharpMode;
	}
	
	/**
	 * Calls super directly, so placeholders are never sharpened. Ids <= 0 are skipped.
	 */
	private void setResourceSafely(int resId) {
		if ( resId > 0 ) {
			try {
				super.setImageResource(resId);
			} catch ( Throwable e ) {
				setImageBitmap(null);
				
				SystemEventManager.getInstance().trimMemory();
			}
		}
	}

	/**
	 * Told once an image has been loaded and shown.
	 */
	public interface ITXImageViewListener {
		void onTXImageViewLoadImageFinish(TXImageView imageView, Bitmap bitmap);
	}

	public enum TXImageViewType {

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
		 * Values 0 to 8 map as listed, and any other value yields UNKNOWN_IMAGE_TYPE.
		 */
		static TXImageViewType fromInt(int type)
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
		 * NETWORK_IMAGE_ICON, UNKNOWN_IMAGE_TYPE and ROUND_IMAGE all fall to the default code 1.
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
}
