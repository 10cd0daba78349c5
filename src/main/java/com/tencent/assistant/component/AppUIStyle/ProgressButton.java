/*
 * A download button that shows an app's state through three parts: an icon with a circular
 * progress ring, a status label on a semicircle background, and a hint label. When the button is
 * built, its XML attribute picks a UI style and loads per-state icon parameters from a four-entry
 * resource array. The child views are looked up only after inflation. switchUIState is called
 * directly, or by a listener registered with AppStateUIProxy once both a key and auto-state are
 * set. It chooses a layout mode that toggles which children are visible, then applies either the
 * per-state icon config or a color scheme and label. The ring's progress is read from the download
 * task that has the same key.
 */
package com.tencent.assistant.component.AppUIStyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.CircleProgress;
import com.tencent.assistant.component.SemicircleView;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.AppStateUIProxy;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.R.styleable;

import java.util.HashMap;
import java.util.Map;

import unnamed.ProgressButtonParams;
import unnamed.ProgressButtonStateListener;

public class ProgressButton extends RelativeLayout {
    
    //定义Button的模式
    private final int layoutModeNormal = 0;
    private final int layoutModeLarge = 1;
    private final int layoutModeSmall = 2;
    private final int layoutModeSimple = 3;
    
    //定义显示内容的类型
    private final int contentModeNone = 0;
    private final int contentModeProgress = 1;
    private final int contentModeText = 2;
    private final int contentModeSimple = 3;
    
    //定义相应的子控件
    private ImageView imageView = null;
    private CircleProgress circleProgress = null;
    private SemicircleView semicircleView = null;
    private TextView statusText = null;
    private TextView hintText = null;
    
    //UI模式
    private AppUIStyle uiStyle = AppUIStyle.Normal;
    
    //配置文件
    private Map stateConfigs = null;
    final int stateCount = 4;
    
    /**
     * Remembers the last applied mode so applyLayoutMode can skip repeats. Because it starts as
     * Normal, a first call with Normal changes nothing.
     */
    private int layoutMode = layoutModeNormal;
    /**
     * Starts at 0, which is no scheme. applyColorScheme reloads colors only when the requested
     * mode differs from this value.
     */
    private int colorMode = 0;
    
    //控件绑定的APP的key，用于监听状态以及下载进度
    private String key;
    //是否自动监听状态
    private boolean autoStateEnabled = false;
    
    private IViewInvalidater invalidater;
    
    private IProgressButtonStateChangeListener stateChangeListener = null;
    
    public ViewInvalidateMessageHandler handler = null;
    
    // 供状态监听器读取控件内部状态
    public static String getKey(ProgressButton button) {
        return button.key;
    }
    
    public static IProgressButtonStateChangeListener getStateChangeListener(ProgressButton button) {
        return button.stateChangeListener;
    }
    
    public static IViewInvalidater getInvalidater(ProgressButton button) {
        return button.invalidater;
    }
    
    public void setInvalidater(IViewInvalidater viewInvalidater)
    {
    	invalidater = viewInvalidater;
    }
    
    /**
     * Created lazily on first registration and then reused for every key this button registers
     * under.
     */
    AppStateUIProxy.StateTextListener stateListener = null;
    /**
     * Adds the listener to AppStateUIProxy under the current key. Callers make sure the key is
     * non-empty first.
     */
    private void registerStateListener() {
    	if (stateListener == null) {
    		stateListener = new ProgressButtonStateListener(this);
		}
    	AppStateUIProxy.getInstance().addListener(key, stateListener);
    }
    
    /**
     * Can be called before or after setKey. Registration happens on whichever call completes the
     * pair of a key and the enabled flag.
     */
    public void setAutoStateEnable() {
    	autoStateEnabled = true;
    	if (!TextUtils.isEmpty(key)) {
    		registerStateListener();
		}
    }
    
    //控件的相应逻辑基于key，因此需要设置key
    public void setKey(String appKey) {
        // An empty key is ignored. The same key returns early, so repeated binds to one app do not
        // register again.
        if (TextUtils.isEmpty(appKey) || appKey.equals(key)) {
            return;
        }
        key = appKey;
        if (autoStateEnabled) {
        	registerStateListener();
		}
    }
    
    public void setStateChangeListener(IProgressButtonStateChangeListener listener) {
        stateChangeListener = listener;
    }
    
    public ProgressButton(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here because the XML children only exist once inflation has finished.
        bindViews();
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }
    
    private void bindViews() {
        imageView = (ImageView)findViewById(R.id.icon);
        circleProgress = (CircleProgress)findViewById(R.id.circle_progress);
        semicircleView = (SemicircleView)findViewById(R.id.rounder_progress);
        statusText = (TextView)findViewById(R.id.progress_button_text);
        hintText = (TextView)findViewById(R.id.action_hint_text);
    }
    
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (context == null) {
            return;
        }
        // This is the normal array, which is kept when the attribute is missing or holds an
        // unknown mode.
        int layoutId = R.array.progress_button_normal_states;
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrs);
        if (typedArray != null) {
            // Reads attribute index 0 of the styleable. For example, 2 gives Small with the small
            // states array, and both 3 and 4 reuse the large array.
            int mode = typedArray.getInt(0, 0);
            switch (mode) {
            case 0:
                uiStyle = AppUIStyle.Normal;
                break;
            case 1:
                uiStyle = AppUIStyle.Large;
                layoutId = R.array.progress_button_large_states;
                break;
            case 2:
                uiStyle = AppUIStyle.Small;
                layoutId = R.array.progress_button_small_states;
                break;
            case 3:
            	uiStyle = AppUIStyle.NormalSimple;
				layoutId = R.array.progress_button_large_states;
				break;
            case 4:
                uiStyle = AppUIStyle.UpdateOnly;
                layoutId = R.array.progress_button_large_states;
                break;
            default:
                break;
            }
            typedArray.recycle();
        }
        // In the layout editor no state configs are loaded, so stateConfigs stays null.
        if (!isInEditMode()) {
        	TypedArray array = getResources().obtainTypedArray(layoutId);
            if (array != null) {
                loadStateConfigs(array);
                array.recycle();
            }
		}
    }
    
    private void loadStateConfigs(TypedArray typedArray) {
        // The array is expected to hold, in this order, the resources for illegal, downloading,
        // downloaded or paused, and update. Any other length leaves stateConfigs null.
        if (typedArray.length() != stateCount) {
            return;
        }
        stateConfigs = new HashMap();
        //load illegal params
        int illegalId = typedArray.getResourceId(0, 0);
        ProgressButtonParams illegalParams = new ProgressButtonParams(this, illegalId, ProgressButton.ProgressType.InVisible);
        //load downloading params
        int downloadingId = typedArray.getResourceId(1, 0);
        ProgressButtonParams downloadingParams = new ProgressButtonParams(this, downloadingId);
        //load paused or downloaded params
        int downloadedId = typedArray.getResourceId(2, 0);
        ProgressButtonParams downloadedParams = new ProgressButtonParams(this, downloadedId);
        //load update params
        int updateId = typedArray.getResourceId(3, 0);
        ProgressButtonParams updateParams = new ProgressButtonParams(this, updateId, ProgressButton.ProgressType.InVisible);
        //load install params
        ProgressButtonParams installedParams = new ProgressButtonParams(this, downloadedId, ProgressButton.ProgressType.FullFill);
        //mapping
        stateConfigs.put(AppConst.AppState.DOWNLOADING, downloadingParams);
        stateConfigs.put(AppConst.AppState.DOWNLOADED, downloadedParams);
        stateConfigs.put(AppConst.AppState.PAUSED, downloadedParams);
        stateConfigs.put(AppConst.AppState.INSTALLED, installedParams);
        stateConfigs.put(AppConst.AppState.UPDATE, updateParams);
        stateConfigs.put(AppConst.AppState.QUEUING, downloadingParams);
        stateConfigs.put(AppConst.AppState.ILLEGAL, illegalParams);
    }
    
    /**
     * Returns null only when no configs were loaded. Otherwise any unmapped state gets the ILLEGAL
     * parameters.
     */
    private ProgressButtonParams getStateConfig(AppConst.AppState state) {
        if (stateConfigs == null) {
            return null;
        }
        ProgressButtonParams baseParams = (ProgressButtonParams)stateConfigs.get(state);
        if (baseParams == null) {
            baseParams = (ProgressButtonParams)stateConfigs.get(AppConst.AppState.ILLEGAL);
        }
        return baseParams;
    }
    
    public void setProgress(float progress){
        if(circleProgress == null){
            return ;
        }
        // Values outside 0 to 100 are ignored. A percent maps linearly to degrees, so 25 gives 90
        // and 50 gives 180.
        if((progress<0.0F) || (progress>100.0F))
           return;
        float angle = 360.0F * progress / 100.0F;
        circleProgress.setAngle(angle);
    }
    
    public void setImageResource(int resId){
        if(imageView!=null){
            imageView.setImageResource(resId);
        }
    }
    
    public void setImageDrawable(Drawable drawable){
        if(imageView!=null){
            imageView.setImageDrawable(drawable);
        }
    }
    
    /**
     * The icon and ring are always shown or hidden together, as are the status label and its
     * semicircle.
     */
    private void setImageAndProgressVisibility(int visibility) {
        if (circleProgress != null) {
            circleProgress.setVisibility(visibility);
        }
        
        if (imageView != null) {
            imageView.setVisibility(visibility);
        }
    }
    
    private void setHintVisibility(int visibility) {
        if (hintText != null) {
            hintText.setVisibility(visibility);
        }
    }
    
    private void setStatusVisibility(int visibility) {
        if (statusText != null) {
            statusText.setVisibility(visibility);
        }
        
        if (semicircleView != null) {
            semicircleView.setVisibility(visibility);
        }
    }
    
    /**
     * Large shows the icon and ring only. Small shows the hint only. Simple shows the status label
     * and semicircle. Normal changes no visibility.
     */
    private void applyLayoutMode(int mode) {
        if (layoutMode == mode) {
            return;
        }
        layoutMode = mode;
        
        switch (layoutMode) {
        case layoutModeNormal:
            
            break;
        case layoutModeLarge:
            setImageAndProgressVisibility(View.VISIBLE);
            setStatusVisibility(View.GONE);
            setHintVisibility(View.GONE);
            break;
        case layoutModeSmall:
            setHintVisibility(View.VISIBLE);
            setImageAndProgressVisibility(View.GONE);
            setStatusVisibility(View.GONE);
            break;
        case layoutModeSimple:
        	setImageAndProgressVisibility(View.GONE);
			setStatusVisibility(View.VISIBLE);
			setHintVisibility(View.GONE);
        default:
            break;
        }
    }
    
    private void setHintText(int resId) {
        if (hintText != null) {
            hintText.setText(resId);
        }
    }
    
    private void updateForUpdateState(boolean isOnUpdateState) {
    }
    
    /**
     * Updates the status label's colors and the semicircle's fill and background colors only when
     * the scheme changes, while the label text is set on every call.
     */
    private void applyColorScheme(int mode, int textResId) {
        if (colorMode != mode) {
            colorMode = mode;
            ColorStateList textColor = null;
            ColorStateList bgColor = null;
            ColorStateList fillColor =  null;

            // Modes 1 to 3 each load a text, background and fill set. Any other mode leaves all
            // three null, so no colors change even though colorMode records the new value.
            switch (colorMode) {
            case 1:
                textColor = getResources().getColorStateList(R.color.progress_button_text_1);
                bgColor = getResources().getColorStateList(R.color.progress_button_bg_1);
                fillColor = getResources().getColorStateList(R.color.progress_button_fill_1);
                break;
            case 2:
                textColor = getResources().getColorStateList(R.color.progress_button_text_2);
                bgColor = getResources().getColorStateList(R.color.progress_button_bg_2);
                fillColor = getResources().getColorStateList(R.color.progress_button_fill_2);
                break;
            case 3:
                textColor = getResources().getColorStateList(R.color.progress_button_text_3);
                bgColor = getResources().getColorStateList(R.color.progress_button_bg_3);
                fillColor = getResources().getColorStateList(R.color.progress_button_fill_3);
                break;
                
            default:
                break;
            }
            if (semicircleView != null) {
                if (fillColor != null) {
                    semicircleView.setFillColor(fillColor);
                }
                if (bgColor != null) {
                    semicircleView.setBgColor(bgColor);
                }
            }
            if (statusText != null && textColor != null) {
                statusText.setTextColor(textColor);
            }
        }
        
        // A resource id of 0 leaves the current text in place.
        if (statusText != null && textResId != 0) {
            statusText.setText(textResId);
        }
    }
    
    /**
     * Sets the icon from the state's parameters, then shows or hides the ring according to their
     * ProgressType.
     */
    private void applyStateConfig(AppConst.AppState state) {
        ProgressButtonParams params = getStateConfig(state);            
        if (params == null) {
            return;
        }
        
        // The parameters' progress field is used as the icon's image resource.
        if (imageView != null) {
            imageView.setImageResource(params.progress);
        }
        
        if (circleProgress == null) {
            return;
        }
        
        // The ring's visibility and progress are set only for FullFill and Normal. InVisible hides
        // it with INVISIBLE, so it keeps its space in the layout.
        if (params.progressType == ProgressButton.ProgressType.FullFill || params.progressType == ProgressButton.ProgressType.Normal) {
            circleProgress.setVisibility(View.VISIBLE);
            if (params.progressType == ProgressButton.ProgressType.FullFill) {
                circleProgress.setProgress(100.0F);
            } else {
            	// The percent comes from the download task with this key. For example, 30
            	// downloaded of 120 gives 25. With no key, no task, no response or a total size of
            	// 0, it stays 0.
            	int curProgress = 0;
            	if (!TextUtils.isEmpty(key)) {
            		DownloadInfo downloadInfo = DownloadProxy.getInstance().getTaskById(key);
            		if (downloadInfo != null && downloadInfo.response != null
            				&& downloadInfo.response.totalSize > 0) {
            			curProgress = (int)(downloadInfo.response.downloadedSize * 100 / downloadInfo.response.totalSize);
					}
            	}
                circleProgress.setProgress(curProgress);
            }
        } else {
            //invisible
            circleProgress.setVisibility(View.INVISIBLE);
        }
    }
    
    //根据UI的展现形式，在不同的状态下，配置相应的UI
    public void switchUIState(AppConst.AppState state) {
    	// Small style works in icon mode for every state except installed, which shows only the
    	// hint.
    	if (uiStyle == AppUIStyle.Small) {
			// Large is applied first so the icon is visible. The installed case then switches to
			// Small, and the order of these two calls matters.
			applyLayoutMode(layoutModeLarge);
			
			// 如果是更新
			if (state == AppConst.AppState.UPDATE ) {
				// 更新的状态
				updateForUpdateState(true);
			} else {
				// 还原
				updateForUpdateState(false);
			}
			
			
			// small的状态下，下载失败和已下载状态都是可以继续下载
			AppConst.AppState appState = state;
			// For example, FAIL becomes DOWNLOAD. DOWNLOAD has no entry in stateConfigs, so the
			// ILLEGAL parameters are used and the ring is hidden.
			if (appState == AppConst.AppState.FAIL || appState == AppConst.AppState.DOWNLOADED) {
				appState = AppConst.AppState.DOWNLOAD;
			}
			
			// This checks the original state, not the remapped one.
			if (state == AppConst.AppState.INSTALLED) {
				applyLayoutMode(layoutModeSmall);
				setHintText(R.string.progress_button_installed_hint);
			} else {
				applyStateConfig(appState);
			}
		} else if(uiStyle == AppUIStyle.UpdateOnly) {
			// 如果不是更新、已下载、安装、失败和下载，那么就显示下载中
			if (state != AppConst.AppState.UPDATE && state != AppConst.AppState.DOWNLOADED
					&& state != AppConst.AppState.INSTALLED && state != AppConst.AppState.FAIL
					&& state != AppConst.AppState.DOWNLOAD) {
				// States such as DOWNLOADING, QUEUING and PAUSED show the icon and ring using
				// their state config.
				applyLayoutMode(layoutModeLarge);
				applyStateConfig(state);
			} else {
				// 没有图标的控件都是显示圆环的
				applyLayoutMode(layoutModeSimple);
				if (state == AppConst.AppState.UPDATE) {
					// In this style, update and install use scheme 1, retry uses scheme 2 and open
					// uses scheme 3.
					applyColorScheme(1, R.string.progress_button_update);
				} else if (state == AppConst.AppState.FAIL) {
					applyColorScheme(2, R.string.progress_button_retry);
				} else if (state == AppConst.AppState.DOWNLOADED
						|| state == AppConst.AppState.DOWNLOAD) {
					applyColorScheme(1, R.string.progress_button_install);
				} else if (state == AppConst.AppState.INSTALLED) {
					if(uiStyle == AppUIStyle.NormalSimple){
						applyLayoutMode(layoutModeSmall);
						setHintText(R.string.progress_button_installed_hint);
					}else{
						applyColorScheme(3, R.string.progress_button_open);
					}
				}
			}
		} else {
			// 如果不是更新、已下载、安装、失败和下载，那么就显示下载中
			if (state != AppConst.AppState.UPDATE && state != AppConst.AppState.DOWNLOADED
					&& state != AppConst.AppState.INSTALLED && state != AppConst.AppState.FAIL
					&& state != AppConst.AppState.DOWNLOAD) {
				applyLayoutMode(layoutModeLarge);
				applyStateConfig(state);
			} else {
				// 没有图标的控件都是显示圆环的
				applyLayoutMode(layoutModeSimple);
				if (state == AppConst.AppState.UPDATE) {
					applyColorScheme(1, R.string.progress_button_update);
				} else if (state == AppConst.AppState.FAIL) {
					applyColorScheme(2, R.string.progress_button_retry);
				} else if (state == AppConst.AppState.DOWNLOADED
						|| state == AppConst.AppState.DOWNLOAD) {
					// Unlike the UpdateOnly branch, install uses scheme 2 here.
					applyColorScheme(2, R.string.progress_button_install);
				} else if (state == AppConst.AppState.INSTALLED) {
					// A NormalSimple button shows only the installed hint instead of an open
					// label.
					if(uiStyle == AppUIStyle.NormalSimple){
						applyLayoutMode(layoutModeSmall);
						setHintText(R.string.progress_button_installed_hint);
					}else{
						applyColorScheme(3, R.string.progress_button_open);
					}
				}
			}
		}
    }

    //监听到的状态更新消息
    public static class StateEventWrap
    {
    	public AppConst.AppState state;
    	public String key;

    }

    /**
     * Read by applyStateConfig to decide the ring's visibility and fill.
     */
    public enum ProgressType {
        //进度圈不显示
        InVisible,
        //进度圈显示，根据下载进度逐渐渲染填充
        Normal,
        //进度圈显示，进度为100%，必须满填充
        FullFill
    }
}
