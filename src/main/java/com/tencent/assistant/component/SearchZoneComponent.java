/*
 * Builds the search bar: an AutoCompleteTextView with back and clear buttons, a suggestion
 * drop-down fed by SearchSuggestAdapter, and keyboard control. Typing reaches handleTextChange
 * through the text watcher. It waits 500 ms by posting message 0 with the key to uiHandler, and
 * cancels the previous suggest request first. sendRequestToNetwork creates the suggest engine on
 * first use and keeps the returned request id so that later typing can cancel it. setSearchKey and
 * suggestion clicks turn suggestions off, hide the keyboard and post delayed tasks. The listener
 * and task classes receive this component and use the static helpers to read and change its
 * private fields.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import com.tencent.assistant.activity.SearchActivity;
import com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter;
import com.tencent.assistant.activity.fragment.adapter.SearchSuggestAdapter.SearchSuggestItem;
import com.tencent.assistant.module.callback.HDSearchSuggestCallback;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.module.HDSearchSuggestEngine;

import unnamed.SearchSuggestCallback;
import unnamed.SearchZoneTextWatcher;
import unnamed.SearchZoneSubmitListener;
import unnamed.SearchZoneClearListener;
import unnamed.SearchZoneHideKeyboardTask;
import unnamed.SearchZoneHandler;
import unnamed.SearchZoneSearchTask;
import unnamed.SearchZoneShowKeyboardTask;
import unnamed.SearchSuggestOpenAppTask;
import unnamed.SearchZoneItemClickListener;
import unnamed.SearchZoneFocusListener;
import unnamed.SearchZoneTouchListener;
import unnamed.SearchZoneKeyListener;

/**
 * 搜索框及搜索联想
 * 
 */
public class SearchZoneComponent extends RelativeLayout {
	private Context context = null;

	/**
	 * Id of the latest suggest request, as returned by requestSuggest; handleTextChange cancels by
	 * it, and it is 0 until the first request.
	 */
	private int requestId = 0;
	private View rootView;
	/**
	 * 搜索框
	 */
	private AutoCompleteTextView searchBox;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 清除按钮
	 */
	private ImageView clearButton;

	/**
	 * Filled by initPopWindow through reflection; stays null if that fails.
	 */
	public PopupWindow popWindow;
	public SearchActivity searchActivity;

	/**
	 * Loaded in loadSuggestSizes from dimension resources and then passed through dipToPx.
	 */
	public float hit_each_height = 0;
	public float common_each_height = 0;

	/**
	 * Created on the first sendRequestToNetwork and nulled by destroyUI, hence the null checks
	 * before cancelling.
	 */
	private HDSearchSuggestEngine suggestEngine = null;
	/**
	 * Added to the engine at the moment sendRequestToNetwork creates it.
	 */
	private HDSearchSuggestCallback suggestCallback = new SearchSuggestCallback(
			this);

	/**
	 * Null until a listener or task stores one through setInputMethodManager.
	 */
	private InputMethodManager inputMethodManager;

	private SearchSuggestAdapter suggestAdapter;
	/**
	 * 搜索框内默认词
	 */
	private String hintContent;
	/**
	 * 激活搜索词
	 */
	private String textContent;

	/**
	 * Carries message 0, the debounced suggest request, as well as the hide-keyboard and open-app
	 * tasks.
	 */
	private Handler uiHandler = new SearchZoneHandler(this);

	// / 是否启用搜索联想
	private volatile boolean suggestEnabled = true;

	/**
	 * Guards showDropDownWindow so showDropDown runs once until backClick resets the flag.
	 */
	private boolean dropDownShown = false;

	// 供unnamed包中的监听类访问
	public static InputMethodManager setInputMethodManager(SearchZoneComponent component, InputMethodManager manager) {
		component.inputMethodManager = manager;
		return manager;
	}

	public static SearchSuggestAdapter getSuggestAdapter(SearchZoneComponent component) {
		return component.suggestAdapter;
	}

	public static String setHintContent(SearchZoneComponent component, String hint) {
		component.hintContent = hint;
		return hint;
	}

	public static void selectSuggestItem(SearchZoneComponent component, SearchSuggestItem item) {
		component.onSuggestItemSelected(item);
	}

	public static boolean setSuggestEnabled(SearchZoneComponent component, boolean enabled) {
		component.suggestEnabled = enabled;
		return enabled;
	}

	public static InputMethodManager getInputMethodManager(SearchZoneComponent component) {
		return component.inputMethodManager;
	}

	public static String setTextContent(SearchZoneComponent component, String text) {
		component.textContent = text;
		return text;
	}

	/**
	 * The static setters return the value they store, so a caller can assign and use it in one
	 * expression.
	 */
	public static boolean setDropDownShown(SearchZoneComponent component, boolean shown) {
		component.dropDownShown = shown;
		return shown;
	}

	public static AutoCompleteTextView searchBoxOf(SearchZoneComponent component) {
		return component.searchBox;
	}

	public static Context getComponentContext(SearchZoneComponent component) {
		return component.context;
	}

	public static void triggerSuggest(SearchZoneComponent component) {
		component.scheduleSuggest();
	}

	public static String getHintContent(SearchZoneComponent component) {
		return component.hintContent;
	}

	public static String getTextContent(SearchZoneComponent component) {
		return component.textContent;
	}

	public static boolean isSuggestEnabled(SearchZoneComponent component) {
		return component.suggestEnabled;
	}

	public static ImageView getClearButton(SearchZoneComponent component) {
		return component.clearButton;
	}

	/**
	 * Each constructor stores the context before initViews, which inflates the layout and reads
	 * resources with it.
	 */
	public SearchZoneComponent(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SearchZoneComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public SearchZoneComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public void setActivity(SearchActivity act) {
		searchActivity = act;
	}

	/**
	 * Reads the box's private mPopup field by reflection, and only while popWindow is still null,
	 * so the first success is kept. Any failure, such as the field being absent on a platform
	 * version, is printed and leaves popWindow null, so callers must allow for null.
	 */
	public void initPopWindow() {
		if (popWindow == null) {
			// 获取变量mPopup
			try {
				Class<?> cls = Class
						.forName(AutoCompleteTextView.class.getName());
				Object instance = searchBox;
				// getDeclaredField searches only AutoCompleteTextView itself, the class the
				// Class.forName call resolves to.
				Field field = cls.getDeclaredField("mPopup");
				field.setAccessible(true);
				Object popup = field.get(instance);
				// Since API 11 mPopup is a ListPopupWindow, which holds the PopupWindow in its own
				// mPopup.
				if (popup instanceof ListPopupWindow) {
					field = ListPopupWindow.class.getDeclaredField("mPopup");
					field.setAccessible(true);
					popup = field.get(popup);
				}
				popWindow = (PopupWindow) popup;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadSuggestSizes() {
		hit_each_height = context.getResources().getDimension(
				R.dimen.search_zone_component_hit_each_height);
		common_each_height = context.getResources().getDimension(
				R.dimen.search_zone_component_common_each_height);
		hit_each_height = ViewUtils.dipToPx(context, hit_each_height);
		common_each_height = ViewUtils.dipToPx(context, common_each_height);
	}


	public void destroyUI() {
		searchActivity = null;
		if (suggestEngine != null) {
			suggestEngine.cancelRequest();
			suggestEngine.clearCallbacks();
			suggestEngine = null;
		}
		context = null;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Inflates into this layout, so the returned root is this component itself.
		rootView = LayoutInflater.from(context).inflate(R.layout.search_zone_component,
				this);
		searchBox = (AutoCompleteTextView) rootView.findViewById(R.id.search_box);
		backButton = (ImageView) rootView.findViewById(R.id.back_button);
		clearButton = (ImageView) rootView.findViewById(R.id.clear_button);
		// Sizes and listeners are set up before the adapter, which is handed this component.
		loadSuggestSizes();
		this.bindListeners();
		suggestAdapter = new SearchSuggestAdapter(context, this);
		searchBox.setAdapter(suggestAdapter);
		// 搜索联想
		searchBox.setThreshold(1);
		// Width of 500 dp and vertical offset of 10 dp, both converted to pixels.
		searchBox.setDropDownWidth(ViewUtils.dipToPx(context, 500));
		searchBox.setDropDownBackgroundResource(R.drawable.search_dropdown_bg);
		searchBox.setDropDownVerticalOffset(ViewUtils.dipToPx(context, 10));
		searchBox.setDropDownHorizontalOffset(0);
	}

	/**
	 * A null or empty key does nothing. Suggestions are switched off before setText, because
	 * setText fires the text watcher added in bindListeners.
	 */
	public void setSearchKey(String key) {
		if (!TextUtils.isEmpty(key)) {
			// 停止联想
			suggestEnabled = false;
			if (searchBox != null) {
				searchBox.setText(key);
				// Puts the cursor after the last character.
				searchBox.setSelection(searchBox.getText().toString().length());
			}
			if (clearButton != null) {
				clearButton.setVisibility(View.VISIBLE);
			}
			// 关闭输入法
			hideKeyboard(0);
			// 发送搜索词
			scheduleSuggest();
		}
	}

	/**
	 * Reads the query now and hands it to SearchZoneSearchTask after 300 ms on the shared handler;
	 * after destroyUI, context is null and nothing is posted.
	 */
	private void scheduleSuggest() {
		if (searchBox == null || context == null) {
			return;
		}
		String query = searchBox.getText().toString();
		HandlerUtils.getHandler().postDelayed(new SearchZoneSearchTask(this, query), 300);
	}

	/**
	 * 显示输入法
	 */
	public void showKeyboard() {
		// Focus is requested at once, while the keyboard task runs 300 ms later.
		try {
			if (searchBox != null) {
				searchBox.requestFocus();
			}
			// 300毫秒后显示键盘
			HandlerUtils.getHandler().postDelayed(new SearchZoneShowKeyboardTask(this), 300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onPause() {
	}

	// //////////////////////////////////////////////////
	/**
	 * 响应搜索联想词点击
	 * 
	 * @param item
	 */
	private void onSuggestItemSelected(SearchSuggestItem item) {
		// 去请求搜索
		if (searchBox != null) {
			searchBox.setText("");
		}

		// 停止联想
		suggestEnabled = false;

		// 关闭输入法
		hideKeyboard(0);

		uiHandler.postDelayed(new SearchSuggestOpenAppTask(this, item), 300);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// search suggestion
		searchBox.setOnItemClickListener(new SearchZoneItemClickListener(this));
		// Every listener is built with this component and works through the static helpers.
		searchBox.setOnFocusChangeListener(new SearchZoneFocusListener(this));
		searchBox.setOnTouchListener(new SearchZoneTouchListener(this));
		searchBox.setOnKeyListener(new SearchZoneKeyListener(this));
		searchBox.addTextChangedListener(new SearchZoneTextWatcher(this));
		// 以下是返回点击事件
		backButton.setOnClickListener(new SearchZoneSubmitListener(this));
		// 清除按钮点击事件
		clearButton.setOnClickListener(new SearchZoneClearListener(this));
	}

	/**
	 * Clears the box, closes the drop-down and reopens the keyboard; resetting dropDownShown lets
	 * the next showDropDownWindow open it again.
	 */
	public void backClick() {
		// 点击返回清除联想下拉列表
		if (searchBox != null) {
			searchBox.dismissDropDown();
			searchBox.setText("");
		}
		showKeyboard();
		// 清除按钮隐藏
		if (clearButton != null) {
			clearButton.setVisibility(View.GONE);
		}
		dropDownShown = false;
	}

	// 处理搜索框文本改变事件
	public void handleTextChange() {
		// Only a focused box reacts, so setText on an unfocused box schedules nothing.
		if (searchBox == null || !searchBox.isFocused())
			return;

		Editable editable = searchBox.getText();
		if (editable == null)
			return;
		String key = editable.toString();
		// An empty key falls through to the else branch below; a whitespace-only key such as "  "
		// returns here and leaves the clear button and any pending request unchanged.
		if (TextUtils.isEmpty(key.toString())) {
		} else if (TextUtils.isEmpty(key.toString().trim())) {
			return;
		}

		if (key.length() > 0) {
			if (clearButton != null) {
				clearButton.setVisibility(View.VISIBLE);
			}
			
			// The message is obtained before removeMessages(0), and it is not yet queued, so only
			// older pending ones are dropped. Typing a, ab and abc within 500 ms leaves just the
			// abc message.
			Message msg = uiHandler.obtainMessage(0);
			msg.obj = key;
			// 取消之前全部请求事件
			uiHandler.removeMessages(0);
			if (suggestEngine != null) {
				suggestEngine.cancelById(requestId);
			}
			// 500毫秒后请求联想
			uiHandler.sendMessageDelayed(msg, 500);
		} else {
			// An emptied box hides the clear button, asks the activity to show its input state,
			// and drops the pending message and the in-flight request.
			if (clearButton != null) {
				// 取消clearButton
				clearButton.setVisibility(View.GONE);
			}
			if (searchActivity != null) {
				searchActivity.showSearchInput();
			}
			uiHandler.removeMessages(0);
			if (suggestEngine != null) {
				suggestEngine.cancelById(requestId);
			}
		}
	}

	public void showDropDownWindow() {
		// Calls showDropDown only once until dropDownShown is reset.
		if (searchBox != null && !dropDownShown) {
			searchBox.showDropDown();
			dropDownShown = true;
		}
	}

	/**
	 * 把搜索请求传给网络层获取词语联想
	 * @param key
	 */
	public void sendRequestToNetwork(String key) {
		// After destroyUI this creates a fresh engine and re-adds the callback.
		if (suggestEngine == null) {
			suggestEngine = new HDSearchSuggestEngine();
			suggestEngine.addCallback(suggestCallback);
		}
		requestId = suggestEngine.requestSuggest(key);
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param delayMillis
	 */
	public void hideKeyboard(long delayMillis) {
		try {
			// Even with a delay of 0 the task is posted, so it runs after the current handler
			// message finishes.
			uiHandler.postDelayed(new SearchZoneHideKeyboardTask(this), delayMillis);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AutoCompleteTextView getSearchBox() {
		return searchBox;
	}

	/**
	 * Same effect as the static setHintContent.
	 */
	public void addHintContent(String hint) {
		this.hintContent = hint;
	}

	public void addTextContent(String text) {
		this.textContent = text;
	}
}
