/*
 * Pairs two SearchNormalCard2 views from its own layout and fills them through fillCommonValue. It
 * keeps the same rules as the two-card wrapper above: setPath and setInvalidater store their
 * values and pass them to each card, and refreshValue fills up to two cards and makes the rest
 * invisible.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BTCard2 extends LinearLayout {
	public List cardList = new ArrayList();
	private List valueList = new ArrayList();

	public void setPath(String path1, String path2, String path3, String path4) {
		this.path1 = path1;
		this.path2 = path2;
		this.path3 = path3;
		this.path4 = path4;

		if (this.cardList != null && this.cardList.size() > 0) {
			for (Iterator iterator = this.cardList.iterator(); iterator
					.hasNext();) {
				SearchNormalCard2 btCard = (SearchNormalCard2) iterator.next();
				btCard.setPath(path1, path2, path3, path4);
			}
		}

	}

	private IViewInvalidater viewInvalidater;

	public void setInvalidater(IViewInvalidater viewInvalidater) {
		// A repeated instance is ignored. Any new value is stored and passed to each card held in
		// cardList.
		if (this.viewInvalidater == viewInvalidater) {
			return;
		}
		this.viewInvalidater = viewInvalidater;

		if (cardList != null) {
			for (Iterator iterator = this.cardList.iterator(); iterator
					.hasNext();) {
				SearchNormalCard2 btCard = (SearchNormalCard2) iterator.next();
				btCard.setInvalidater(viewInvalidater);
			}
		}
	}

	public BTCard2(Context context) {
		super(context);
		initCards(context);
	}

	public BTCard2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCards(context);
	}

	/**
	 * Both lookups are added to cardList in layout order. refreshValue indexes that list directly,
	 * so the order matters.
	 */
	private void initCards(Context context) {
		inflate(context, R.layout.bt_card2, this);
		SearchNormalCard2 btCard = (SearchNormalCard2) findViewById(R.id.paired_one);
		if (btCard != null) {
			btCard.setInvalidater(viewInvalidater);
		}
		cardList.add(btCard);
		btCard = (SearchNormalCard2) findViewById(R.id.paired_two);
		if (btCard != null) {
			btCard.setInvalidater(viewInvalidater);
		}
		cardList.add(btCard);
	}

	public String path1;
	public String path2;
	public String path3;
	public String path4;

	/**
	 * A null or empty list leaves the cards untouched. Otherwise the list is copied and the first
	 * min(size, 2) entries are shown.
	 */
	public void refreshValue(List list) {
		if (null == list || list.size() == 0) {
			return;
		}
		SearchNormalCard2 btCard;
		this.valueList.clear();
		this.valueList.addAll(list);

		int i = 0;
		int j = 0;
		if (this.valueList.size() > 2) {
			j = 2;
		} else {
			j = this.valueList.size();
		}
		for (i = 0; i < j; i++) {
			btCard = (SearchNormalCard2) this.cardList.get(i);
			btCard.setVisibility(View.VISIBLE);
			btCard.fillCommonValue((SimpleAppModel) this.valueList.get(i));
		}

		// For example, a single value leaves card index 1 invisible while it keeps its place in
		// the layout.
		for (; i < this.cardList.size(); i++) {
			btCard = (SearchNormalCard2) this.cardList.get(i);
			btCard.setVisibility(View.INVISIBLE);
		}
	}

}
