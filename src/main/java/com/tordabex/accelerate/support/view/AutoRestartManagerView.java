/*
 * Shows the list of apps that can start themselves and lets the user toggle each one. Construction
 * inflates a frame holding a progress bar and a stub, and registers a callback with
 * AutorunAppManager. The stub's content and the expandable list are built only on first need by
 * initViews, so resetInitState or the static callInitViews must run before the list or adapter is
 * touched. requestData marks the data loaded under the lock and asks the manager for apps, and the
 * static accessors let other classes reach private state. While the list scrolls, the nested
 * listener keeps a floating group header in step with it and holds the adapter's queued
 * invalidations during fast flings.
 */
package com.tordabex.accelerate.support.view;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordabex.accelerate.MobileAccelerateActivity;
import com.tordabex.accelerate.adpter.AutoRestartAdapter;
import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.AutorunAppManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.assistant.component.txscrollview.TXExpandableListView;

import java.lang.reflect.Field;

import unnamed.AutoRestartClickListener;
import unnamed.AutoRestartGroupClickListener;
import unnamed.AutoRestartTimeLimited;
import unnamed.HideOnEndAnimationListener;
import unnamed.InstalledPackagesCallback;
import com.tencent.assistant.component.invalidater.CommonViewInvalidater;

public class AutoRestartManagerView extends RelativeLayout implements
		AutoRestartAdapter.SwitchListener {

	public static final String PARAMS_PRE_ACTIVITY_TAG_NAME = "preActivityTagName";
	private Context context;
	private RelativeLayout rootLayout;
	private LinearLayout noRootLayout;
	private TextView summaryText;
	private AutoRestartAdapter adapter;
	TXExpandableListView listView;
	private Button actionButton;
	private ProgressBar progressBar;
	TextView floatHeader;
	/**
	 * Packed expandable-list position of the first visible row, written by savePosition and then
	 * used and zeroed by expandAllGroup.
	 */
	long savedPosition;

	/**
	 * Written by expandAllGroup; the scroll listener sets the floating header's title only when
	 * this is above zero and hides the header when it is zero.
	 */
	int groupCount = 0;
	/**
	 * Group whose title the floating header shows; it stays -1 until the first scroll sets it, so
	 * getHeaderOffset treats every group as different until then.
	 */
	int currentGroup = -1;

	private ViewGroup contentGroup;

	private ImageView animImage;

	private MobileAccelerateActivity.TimeLimited timeLimit;

	private Context outerContext;

	private boolean dataLoaded = false;

	/**
	 * Guards dataLoaded, which requestData and setDataLoaded write and needResetToInit reads.
	 */
	private Object lock = new Object();

	private AutoRestartManagerView.ListViewScrollListener scrollListener;

	private InstalledPackagesCallback autorunListener;

	/**
	 * Height in pixels of the group row last seen at the top of the list; the floating header's
	 * resting position is measured against it.
	 */
	int headerOffset;

	int lastOffset = 0;

	int savedOffset = 0;

	/**
	 * Set when the floating header was pushed up, so the scroll listener restores its margin once
	 * after the push ends.
	 */
	boolean headerMoved = false;
	
	public static String AUTO_KILLROOT_BUTTON_SLOTID = "03_001";

	public static Object getLock(AutoRestartManagerView view) {
		return view.lock;
	}

	public static boolean setDataLoaded(AutoRestartManagerView view, boolean loaded) {
		view.dataLoaded = loaded;
		return loaded;
	}

	public static ViewGroup getContentGroup(AutoRestartManagerView view) {
		return view.contentGroup;
	}

	public static void callInitViews(AutoRestartManagerView view) {
		view.initViews();
	}

	public static AutoRestartAdapter getAdapter(AutoRestartManagerView view) {
		return view.adapter;
	}

	public static ProgressBar getProgressBar(AutoRestartManagerView view) {
		return view.progressBar;
	}

	public static ImageView getAnimImage(AutoRestartManagerView view) {
		return view.animImage;
	}

	public AutoRestartManagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateLayout();
		// Built with 30 000 ms; needRefreshData is true whenever this limit object reports it is
		// not running.
		timeLimit = new AutoRestartTimeLimited(this,
				30 * 1000);
	}

	public AutoRestartManagerView(Context context) {
		super(context);
		this.context = context;
		inflateLayout();
		timeLimit = new AutoRestartTimeLimited(this,
				30 * 1000);
	}

	public void setOuterActivity(Context activity) {
		outerContext = activity;
	}

	private void inflateLayout() {
		LayoutInflater.from(context).inflate(R.layout.auto_manager_frame, this);
		progressBar = (ProgressBar) this.findViewById(R.id.load_progress);
		this.contentStub = (ViewStub) this
				.findViewById(R.id.main_content_blank_stub);
		// Registered at construction, before any content views exist.
		autorunListener = new InstalledPackagesCallback(this);
		AutorunAppManager.getInstance().registerListener(autorunListener);
	}

	private ViewStub contentStub;

	// 首次需要时才展开内容布局并初始化列表
	private void initViews() {
		// A stub can be inflated only once, which is why resetInitState checks contentGroup for
		// null before calling this.
		contentStub.inflate();
		contentGroup = (ViewGroup) findViewById(R.id.id_manager);
		noRootLayout = (LinearLayout) findViewById(R.id.no_root_layout);
		actionButton = (Button) findViewById(R.id.auto_manager_button);
		actionButton.setOnClickListener(new AutoRestartClickListener(this));
		summaryText = (TextView) findViewById(R.id.summary_text);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		floatHeader = (TextView) findViewById(R.id.header);
		floatHeader.setVisibility(View.GONE);
		animImage = (ImageView) findViewById(R.id.img_anim);
		listView = (TXExpandableListView) findViewById(R.id.expand_app_list);
		adapter = new AutoRestartAdapter(context, 201102);
		adapter.setView(this);
		adapter.setSwitchListener(this);

		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setChildDivider(null);
		listView.setSelector(R.drawable.list_selector_picture_default);
		listView.setOnGroupClickListener(new AutoRestartGroupClickListener(
				this));

		scrollListener = new AutoRestartManagerView.ListViewScrollListener(this);
		listView.setOnScrollListener(scrollListener);
		// The scroll listener doubles as the adapter's invalidater, so queued invalidations wait
		// while its isReady is false.
		adapter.setInvalidater(scrollListener);
	}

	public void creatTopView() {
		// The summary appears only when the plugin flag is on; otherwise only the no-root layout
		// is visible.
		if (MobileAccelerateActivity.pluginActive) {
			noRootLayout.setVisibility(View.GONE);
			rootLayout.setVisibility(View.VISIBLE);
			int count = adapter.getDisabledCount();

			// Grey text with green numbers; for example 10 disabled apps shows 10 and
			// percentOf(10) = 5%.
			String summaryTextFormatter = "<html ><font color='#a6a6a6'>"
					+ "已禁止"
					+ "</font><font color='#68cc5e'>"
					+ count
					+ "</font><font color='#a6a6a6'>"
					+ "个应用自启，" + "手机性能提升"
					+ "</font><font color='#68cc5e'>" + percentOf(count)
					+ "%</font></html>";
			summaryText.setText(Html.fromHtml(summaryTextFormatter));

			XLog.info("AutoRestartManagerView", "has root");
		} else {
			noRootLayout.setVisibility(View.VISIBLE);
			rootLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Piecewise map from disabled count to a percentage capped at 30: up to 0 gives 0, 1 to 30
	 * gives count/2 (10 gives 5), 31 to 75 gives (count-30)/3 + 15 (60 gives 25), and above 75
	 * gives 30; 30 and 31 both give 15, and 75 gives 30.
	 */
	private int percentOf(int count) {
		int percent = 0;
		if (count <= 0) {
			percent = 0;
		} else if (count <= 30 && count > 0) {
			percent = count / 2;
		} else if (count > 30 && count <= 75) {
			percent = (count - 30) / 3 + 30 / 2;
		} else {
			percent = 30;
		}
		return percent;
	}

	public void refreshData() {
		XLog.debug("AutoRestartManagerView", "refreshData");
		requestData();
	}

	public boolean needRefreshData() {
		return !timeLimit.isRunning();
	}

	public boolean needResetToInit() {
		synchronized (lock) {
			// True until requestData or setDataLoaded(true) has run.
			return !dataLoaded;
		}
	}

	public MobileAccelerateActivity.TimeLimited getTimeLimit() {
		return timeLimit;
	}

	public void resetInitState() {
		// The adapter is emptied first so old rows are not shown behind the progress bar.
		clearAdapterInfo();
		progressBar.setVisibility(View.VISIBLE);
		if (contentGroup == null) {
			initViews();
		}
		// INVISIBLE rather than GONE keeps the content's layout space while loading.
		contentGroup.setVisibility(View.INVISIBLE);
		headerMoved = false;
	}

	private void clearAdapterInfo() {
		if (adapter != null) {
			adapter.setAppInfoSet(null);
		}
	}

	private void requestData() {
		synchronized (lock) {
			// Flagged before the request goes out, so needResetToInit turns false as soon as
			// loading starts.
			dataLoaded = true;
		}
		AutorunAppManager.getInstance().requestAutorunApps(context);
	}

	public void expandAllGroup() {
		// 滚动回原位置
		int groupCount = adapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}

		this.groupCount = adapter.getGroupCount();
		// savedPosition is a packed position; when nothing was saved it is 0L, which decodes to
		// group 0.
		int groupPos = ExpandableListView.getPackedPositionGroup(savedPosition);
		int childPos = ExpandableListView.getPackedPositionChild(savedPosition);

		XLog.debug("AutoRestartManagerView", "orgPositon = " + savedPosition
				+ " groupPos = " + groupPos + " childPos = " + childPos);

		listView.setSelectedGroup(groupPos);
		listView.setSelectedChild(groupPos, childPos, false);
		// Cleared so a later expand does not return to the same row.
		savedPosition = 0L;
	}

	public void resetAdapter() {
		savePosition();
		// Setting the adapter again rebuilds the list, which is why the position is saved first
		// and headerMoved is reset.
		listView.setAdapter(adapter);
		headerMoved = false;
	}

	public void savePosition() {
		if (null != listView) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			// Converted from a flat index to a packed group/child position so expandAllGroup can
			// restore it after groups are expanded.
			savedPosition = listView.getExpandableListPosition(firstVisiblePosition);
		}
	}

	@Override
	public void switchState(MAPackageInfo info) {
		// outerContext comes from setOuterActivity; the requested state is the inverse of
		// info.enabled.
		AutorunAppManager.getInstance().switchAutorunState(outerContext, info, !info.enabled);
	}

	/**
	 * Finds the row at y = headerOffset; if it belongs to another group than currentGroup, that
	 * row's top is returned so the floating header can be pushed up by the approaching group. For
	 * example, headerOffset 60 and the next group's row top at 40 returns 40. With no row at that
	 * point, or the same group, headerOffset is returned unchanged.
	 */
	final int getHeaderOffset() {
		int result = headerOffset;
		int pos = listView.pointToPosition(0, headerOffset);

		if (pos != AdapterView.INVALID_POSITION) {
			long expPos = listView.getExpandableListPosition(pos);
			int groupPosition = ExpandableListView.getPackedPositionGroup(expPos);
			if (groupPosition != currentGroup) {
				View item = listView.getExpandChildAt(pos
						- listView.getFirstVisiblePosition());

				if (item != null) {
					result = item.getTop();
				} else {
					// Fallback of 100 pixels when the row view cannot be found.
					result = 100;
				}
			}

		}
		return result;
	}

	public void startMyAnimation(Bitmap bitmap, int[] imageLocation,
			boolean isForward, Animation.AnimationListener listener) {
		animImage.setVisibility(View.VISIBLE);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		animImage.setBackgroundDrawable(drawable);

		Animation animationSet = createAnimation(isForward);
		animImage.startAnimation(animationSet);

		// Sizes the overlay to the bitmap and places it by margins, reading imageLocation[0] as
		// left and imageLocation[1] as top.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animImage
				.getLayoutParams();
		params.width = bitmap.getWidth();
		params.height = bitmap.getHeight();
		params.topMargin = imageLocation[1];
		params.leftMargin = imageLocation[0];
		animImage.setLayoutParams(params);
		// The wrapper receives this view and the caller's listener.
		animationSet.setAnimationListener(new HideOnEndAnimationListener(this,
				listener));
	}

	/**
	 * A 500 ms fade from opaque to clear combined with a 300-pixel vertical slide, upward when
	 * forward and downward otherwise; the set shares one interpolator.
	 */
	private Animation createAnimation(boolean isForward) {
		AnimationSet in = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
		alpha.setDuration(500);
		int dis = -300;
		if (!isForward) {
			dis = 300;
		}
		TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, dis);
		anim.setDuration(500);

		in.addAnimation(alpha);
		in.addAnimation(anim);
		return in;
	}

	// 通过反射读取 AbsListView 内部的 VelocityTracker
	final float getFlingVelocity() {
		// Reads the private velocity tracker of AbsListView from the inner list by reflection and
		// returns the vertical speed; a missing or inaccessible field yields 0.
		try {
			Field field = AbsListView.class.getDeclaredField("mVelocityTracker");
			field.setAccessible(true);
			VelocityTracker mVelocityTracker;
			try {
				mVelocityTracker = (VelocityTracker) field.get(listView
						.getExpandableListView());
				// Units of 1000 give the velocity in pixels per second.
				mVelocityTracker.computeCurrentVelocity(1000);

				float velocity = mVelocityTracker.getYVelocity();

				return velocity;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException e) {

			e.printStackTrace();
		}
		return 0.0f;
	}

	final boolean isFlingSlow() {
		float velocity = getFlingVelocity();

		int minimumVelocity = ViewConfiguration.get(getContext())
				.getScaledMinimumFlingVelocity();
		XLog.debug("jdoe", "minimumVelocity = " + minimumVelocity);
		// A fling counts as slow below 50 times the system minimum fling speed; with a minimum of
		// 50 px/s the threshold is 2500 px/s.
		return (Math.abs(velocity) < (minimumVelocity * 50));
	}

	public void onResume() {
		// Skipped until initViews has run, because the top view and adapter exist only after that.
		if (contentGroup != null) {
			creatTopView();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		XLog.info("AutoRestartManagerView", "AutoRestartManagerView--onResume");
	}


	/**
	 * Scroll listener that moves the floating group header and, as an invalidater, decides when
	 * queued invalidations may run.
	 */
	public static class ListViewScrollListener extends CommonViewInvalidater
	        implements AbsListView.OnScrollListener {
	    /**
	     * volatile so any thread calling isReady sees the latest write from the scroll callbacks.
	     */
	    private volatile boolean invalidateAllowed = true;
	    private int lastState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	    final AutoRestartManagerView owner;

	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        if (owner.floatHeader == null || owner.listView == null) {
	            return;
	        }
	        if (firstVisibleItem == 0) {
	            owner.floatHeader.setVisibility(View.GONE);
	        }
	        // Flat position just above the header's bottom edge, used to tell whether the top
	        // region still lies in group 0.
	        int groupPos = owner.listView.pointToPosition(0, owner.getHeaderOffset() - 10);
	        int childPosition = view.pointToPosition(0, 0);
	        long expPos = 0L;
	        if (childPosition != AdapterView.INVALID_POSITION) {
	            expPos = owner.listView.getExpandableListPosition(childPosition);
	            int childPos = ExpandableListView.getPackedPositionChild(expPos);
	            int groupPosition = ExpandableListView.getPackedPositionGroup(expPos);
	            // A child index of -1 means the top row is a group row, so its height becomes the
	            // header offset.
	            if (childPos == -1) {
	                View item = owner.listView.getExpandChildAt(childPosition - owner.listView.getFirstVisiblePosition());
	                if (item == null) {
	                    owner.headerOffset = 100;
	                } else {
	                    owner.headerOffset = item.getHeight();
	                }
	            }
	            // Nothing to position against until a group row height has been measured.
	            if (owner.headerOffset == 0) {
	                return;
	            }
	            if (owner.groupCount > 0) {
	                owner.currentGroup = ExpandableListView.getPackedPositionGroup(expPos);
	                owner.floatHeader.setText(AutoRestartManagerView.getAdapter(owner).getGroupTitle(owner.currentGroup));
	                if (!owner.listView.isGroupExpanded(groupPosition)) {
	                    owner.floatHeader.setVisibility(View.GONE);
	                } else {
	                    owner.floatHeader.setVisibility(View.VISIBLE);
	                }
	            }
	            if (owner.groupCount == 0) {
	                owner.floatHeader.setVisibility(View.GONE);
	            }
	        }
	        // Still on group 0 at the very top, so no floating header is needed.
	        if ((expPos == 0L) && ((groupPos == 0) || (groupPos == -1))) {
	            owner.floatHeader.setVisibility(View.GONE);
	        } else {
	            int newOffset = owner.getHeaderOffset();
	            if (newOffset != owner.headerOffset) {
	                ViewGroup.MarginLayoutParams headerParam = (ViewGroup.MarginLayoutParams) owner.floatHeader
	                        .getLayoutParams();
	                // Pushes the header up by the overlap plus 5 pixels; headerOffset 60 and
	                // newOffset 40 give topMargin -25.
	                headerParam.topMargin = (-(owner.headerOffset - newOffset) - 5);
	                owner.floatHeader.setLayoutParams(headerParam);
	                owner.headerMoved = true;
	            } else if (owner.headerMoved) {
	                ViewGroup.MarginLayoutParams headerParam = (ViewGroup.MarginLayoutParams) owner.floatHeader
	                        .getLayoutParams();
	                headerParam.topMargin = (-(owner.headerOffset - newOffset) - 5);
	                owner.floatHeader.setLayoutParams(headerParam);
	                owner.headerMoved = false;
	            }
	        }
	    }

	    @Override
	    public void onScrollStateChanged(AbsListView view, int roScrollState) {
	        // Invalidation is allowed while idle, while scrolling by touch, or during a fling
	        // slower than isFlingSlow's threshold.
	        this.invalidateAllowed = ((roScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) || (roScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || ((roScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && (owner.isFlingSlow())));
	        // Runs queued invalidations as soon as scrolling permits them.
	        if (isReady()) drainPendingMessages();
	        if (roScrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) return;
	        owner.getFlingVelocity();
	    }

	    @Override
	    public boolean isReady() {
	        return this.invalidateAllowed;
	    }

	    public ListViewScrollListener(AutoRestartManagerView owner) {
	        super();
	        this.owner = owner;
	    }

	}
}
