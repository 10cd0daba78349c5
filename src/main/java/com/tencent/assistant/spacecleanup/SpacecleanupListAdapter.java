/*
 * Single-column grid adapter that shows each item of a SpaceCleanUIDataCenter as an
 * SCUStateItemCard, sizing the cards from an SCUStateConfig. The cards it inflates are remembered,
 * so refreshCards can refill them from their current data without a full rebind.
 */
package com.tencent.assistant.spacecleanup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.SCUStateConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.category.GridListAdapterBase;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.SCUStateItemCard;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpacecleanupListAdapter extends GridListAdapterBase {
	/**
	 * Every card this adapter has inflated; the list only grows.
	 */
	private final List cards;
	private SCUStateItemCard.StateType stateType;
	private final SpaceCleanUIDataCenter dataCenter;
	public SCUStateConfig config;
	private Context context;

	public SpacecleanupListAdapter(Context context, SCUStateItemCard.StateType stateType,
			SpaceCleanUIDataCenter dataCenter) {
		super();
		this.stateType = stateType;
		this.dataCenter = dataCenter;
		this.context = context;
		cards = new ArrayList();
		config = new SCUStateConfig(this.context, 1);
	}

	@Override
	public short getColumnCount(int position) {
		return 1;
	}

	@Override
	public int getDataCount() {
		return dataCenter.getItemCount();
	}

	public Object getDataItem(int position) {
		return dataCenter.getItemAt(position);
	}

	@Override
	public View getCellView(final int position, View convertView,
			final ViewGroup parent) {
		// A null item returns convertView unchanged, and a recycled view that is not a card
		// returns null. Only freshly inflated cards get the state type, join cards and receive the
		// one-time relayout scaling.
		SpaceCleanItem item = (SpaceCleanItem) getDataItem(position);
		if (item != null) {
			if (context == null) {
				return null;
			}
			SCUStateItemCard card = null;
			if (convertView == null) {
				card = (SCUStateItemCard) View.inflate(context, R.layout.scu_state_item_card,
						null);
				card.setStateType(stateType);
				cards.add(card);
			} else if (convertView instanceof SCUStateItemCard) {
				card = (SCUStateItemCard) convertView;
			} else {
				return null;
			}

			boolean init = convertView == null;
			card.fillValue(item);
			applyLayout(position, card, init);
			return card;
		}
		return convertView;
	}

	/**
	 * The position, the item count and the single column give the card's location for
	 * ScreenAdapterHelper. The view hierarchy is rescaled by scale / scale2 only on the card's
	 * first creation.
	 */
	private void applyLayout(int position, View view, boolean init) {
		if (config != null) {
			byte loc = ScreenAdapterLocation
					.computeLocation(position, getDataCount(),
							getColumnCount(-1));
			ScreenAdapterHelper.applyLayout(loc, view, config, true);
			if (init) {
				RelayoutTool.relayoutViewHierarchy(view, config.scale / config.scale2, false);
			}
		}
	}

	/**
	 * Only the first non-zero height is taken, while totalSize is still 0 or less. Later calls
	 * change nothing.
	 */
	public void setItemHeight(int position, int height) {
		if (height != 0) {
			if (config != null && config.totalSize <= 0) {
				config.totalSize = height;
				ScreenAdapterFactory.getInstance().applyConfig(config);
				return;
			}
		}
	}

	/**
	 * Refills each remembered card from the item it already holds, skipping cards without data;
	 * the data center argument is only checked for null.
	 */
	public void refreshCards(SpaceCleanUIDataCenter center) {
		if (center != null) {
			Iterator cardIterator = cards.iterator();
			do {
				if (!cardIterator.hasNext()) {
					break;
				}
				SCUStateItemCard card = (SCUStateItemCard) cardIterator.next();
				SpaceCleanItem data = card.getData();
				if (data != null) {
					card.fillValue(data);
				}
			} while (true);
		}
	}
}
