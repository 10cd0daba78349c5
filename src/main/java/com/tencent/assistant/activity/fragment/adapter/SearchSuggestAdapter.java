/*
 * Supplies suggestion rows. Each SearchSuggestItem of type 1 becomes an app row with icon, name,
 * rating and a download progress button; any other item becomes a plain keyword row. Rows are
 * recycled through a HolderContainter stored as the view tag, which holds one of the two holder
 * kinds, so a view is reused only for the same row kind. Filtering goes to a SearchSuggestFilter
 * built with this adapter, and the static accessors expose the item list and lock to code holding
 * the adapter. Binding an app row reports a statistic when its app differs from the last one
 * reported.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.RateBar;
import com.tencent.assistant.component.SearchZoneComponent;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;

import unnamed.SearchSuggestClickListener;
import unnamed.SearchSuggestFilter;
import com.tencent.assistant.model.SimpleAppModel;

public class SearchSuggestAdapter extends BaseAdapter implements Filterable,
		UIEventListener {

	/**
	 * Raw list of SearchSuggestItem. setItems can replace the reference, while updateItems copies
	 * into whichever list is current.
	 */
	private ArrayList items = new ArrayList();
	private Context context;
	private SearchZoneComponent zoneComponent;
	private LayoutInflater inflater;
	/**
	 * appId of the most recently reported app row; -1 means none has been reported yet.
	 */
	private long lastAppId = -1;
	/**
	 * Handed out through getLock to code that coordinates access to items.
	 */
	private Object lock = new Object();

	/**
	 * Created once with this adapter and returned by every getFilter call.
	 */
	private SearchSuggestFilter filter = new SearchSuggestFilter(this, null);

	// Static accessors to the adapter's state
	public static Context getContext(SearchSuggestAdapter adapter) {
		return adapter.context;
	}

	/**
	 * Replaces the list reference without copying or notifying, and returns the new list.
	 */
	public static ArrayList setItems(SearchSuggestAdapter adapter, ArrayList items) {
		adapter.items = items;
		return items;
	}

	public static ArrayList getItems(SearchSuggestAdapter adapter) {
		return adapter.items;
	}

	public static Object getLock(SearchSuggestAdapter adapter) {
		return adapter.lock;
	}

	public SearchSuggestAdapter(Context context, SearchZoneComponent zoneComponent) {
		this.context = context;
		this.zoneComponent = zoneComponent;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * A null argument is ignored; otherwise the current list's contents are replaced and observers
	 * are notified.
	 */
	public void updateItems(ArrayList items){
		if(items != null){
			this.items.clear();
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if (position < 0 || position >= items.size())
			return null;
		return items.get(position);
	}

	/**
	 * The position serves as the id, so ids change whenever the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a non-null item of type 1 gets the app row; any other type, and a null entry, takes
		// the keyword row.
		SearchSuggestAdapter.SearchSuggestItem suggestItem = (SearchSuggestAdapter.SearchSuggestItem) items.get(position);
		if (suggestItem != null
				&& suggestItem.type == 1) {
			return buildHitView(position, convertView, parent);
		} else {
			return buildNoHitView(position, convertView, parent);
		}
	}

	private View buildNoHitView(int position, View convertView,
			ViewGroup parent) {
		SearchSuggestAdapter.NOHitAppHolder holder;
		// A view is reused only if its tag container holds a no-hit holder. A view built for an
		// app row has only hitHolder, so it is inflated again. The tag must be a HolderContainter
		// or the cast fails.
		if (convertView == null || ((SearchSuggestAdapter.HolderContainter) convertView.getTag()).noHitHolder == null) {
			holder = new SearchSuggestAdapter.NOHitAppHolder(this);
			SearchSuggestAdapter.HolderContainter holderContainter = new SearchSuggestAdapter.HolderContainter(this);
			// Inflated with a null parent, so the layout's root layout params are not applied
			// here.
			convertView = inflater.inflate(R.layout.search_suggest_item_nohit,
					null);
			holder.text = (TextView) convertView
					.findViewById(R.id.search_suggest_keyword);
			holderContainter.noHitHolder = holder;
			convertView.setTag(holderContainter);
		} else {
			holder = ((SearchSuggestAdapter.HolderContainter) convertView.getTag()).noHitHolder;
		}

		SearchSuggestAdapter.SearchSuggestItem item = (SearchSuggestAdapter.SearchSuggestItem) items.get(position);

		if (holder.text != null) {
			holder.text.setText(item.keyword);
		}

		return convertView;
	}

	private View buildHitView(int position, View convertView, ViewGroup parent) {
		SearchSuggestAdapter.HitAppHolder holder;
		// Mirrors the no-hit check: only a view whose container has a hitHolder is reused, and a
		// keyword-row view is inflated again.
		if (convertView == null || ((SearchSuggestAdapter.HolderContainter) convertView.getTag()).hitHolder == null) {
			holder = new SearchSuggestAdapter.HitAppHolder(this);
			SearchSuggestAdapter.HolderContainter holderContainter = new SearchSuggestAdapter.HolderContainter(this);
			convertView = inflater.inflate(R.layout.search_suggest_item_hit,
					null);

			holder.icon = (TXImageView) convertView
					.findViewById(R.id.search_suggest_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.search_suggest_keyword);
			holder.rateBar = (RateBar) convertView.findViewById(R.id.sugges_rate);
			holder.progressButton = (ProgressButton) convertView.findViewById(R.id.download);
			holderContainter.hitHolder = holder;
			convertView.setTag(holderContainter);

		}else {
			holder = ((SearchSuggestAdapter.HolderContainter) convertView.getTag()).hitHolder;
		}

		SearchSuggestAdapter.SearchSuggestItem item = (SearchSuggestAdapter.SearchSuggestItem) items.get(position);

		if (item.appModel != null) {

			if (holder.icon != null) {
				// The icon loads from appModel.author, with icon_default shown as the default
				// image.
				holder.icon.updateImageView(item.appModel.author,
						R.drawable.icon_default,
						TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
			}

			if (holder.name != null) {
				holder.name.setText(item.appModel.name);
			}
			
			if(holder.rateBar != null){
				// The rating is read from originalPrice, cast to float.
				holder.rateBar.setRating((float) item.appModel.originalPrice);
			}
			
			if(holder.progressButton != null){
				holder.progressButton.setAutoStateEnable();
				// The click listener is replaced on every bind, so a recycled button acts on the
				// current item. Its key and UI state come from this item's download key and app
				// state.
				holder.progressButton.setOnClickListener(new SearchSuggestClickListener(this, item));
				AppConst.AppState appState = AppRelateedInfoProcesser.getAppState(item.appModel);
				holder.progressButton.setKey(item.appModel.getDownloadKey());
				holder.progressButton.switchUIState(appState);
			}

			// Reports only when this app's id differs from the last one reported: binding A, A, B
			// reports A and then B, and scrolling back to A reports again. An app whose id is -1
			// reports on every bind, because -1 is also the none-yet marker.
			if (lastAppId == -1L || item.appModel.appId != lastAppId) {
				lastAppId = item.appModel.appId;
				StatisticManager.reportDetailed("_1_9", "_2_23", null, null, null, null, "6",
						"_1_9", "_2_23", null, null, null, "2");
			}
		}

		return convertView;
	}

	@Override
	public void handleUIEvent(Message msg) {
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	

	/**
	 * View references for an app row, looked up once at inflation; any of them may be null if the
	 * layout lacks the id, and binding skips null ones.
	 */
	public static class HitAppHolder {
	    public TXImageView icon;
	    public ProgressButton progressButton;
	    @SuppressWarnings("unused")
	    TextView name;
	    @SuppressWarnings("unused")
	    RateBar rateBar;
	    final SearchSuggestAdapter adapter;

	    public HitAppHolder(SearchSuggestAdapter adapter) {
	        this.adapter = adapter;
	    }
	}

	public static class NOHitAppHolder {
	    public TextView text;
	    final SearchSuggestAdapter adapter;

	    public NOHitAppHolder(SearchSuggestAdapter adapter) {
	        this.adapter = adapter;
	    }
	}

	/**
	 * Tag object for each inflated row. A fresh one is made per inflation, and only the holder for
	 * that row kind is set.
	 */
	public static class HolderContainter {
	    @SuppressWarnings("unused")
	    public SearchSuggestAdapter.HitAppHolder hitHolder;
	    @SuppressWarnings("unused")
	    public SearchSuggestAdapter.NOHitAppHolder noHitHolder;
	    final SearchSuggestAdapter adapter;

	    public HolderContainter(SearchSuggestAdapter adapter) {
	        this.adapter = adapter;
	    }
	}

	/**
	 * type 1 marks an app row that uses appModel; other values use keyword.
	 */
	public static class SearchSuggestItem {

	    public int type;
	    public SimpleAppModel appModel;
	    public String keyword;
	}
}
