/*
 * Holds a page of search hotwords: counts, related words, advanced hotwords and display fields.
 * pickHotWord sets hotWord to the keyword repeated most among advancedWords, calling getOccurence
 * to count repeats from each position.
 */
package com.tencent.assistant.model;

import android.text.TextUtils;

import com.tencent.assistant.protocol.jce.AdvancedHotWord;

import java.util.ArrayList;
import java.util.List;

public class HotwordsModel {
	public int totalCount = 0;
	public List relatedWords = new ArrayList();
	public int pageIndex = 0;
	public String hotWord;
	public List<AdvancedHotWord> advancedWords = new ArrayList<AdvancedHotWord>();
	public int position;
	public String title;
	public String jumpUrl;
	public String iconUrl;
	public String tagText;
	
	/**
	 * 取advancedWords 中出现次数最多的热词
	 */
	public void pickHotWord(){
		if(advancedWords == null || advancedWords.size()==0){
			return ;
		}
		// Keeps the first index with the highest forward count; strict > leaves ties with the
		// earlier index. Example: keywords a, b, a score 2, 1, 1, so index 0 wins and hotWord
		// becomes a.
		int tempTime = 0;
		int tempIdx = 0;
		for (int i = 0; i < advancedWords.size();i++) {
			AdvancedHotWord hotWord = advancedWords.get(i);
			if(hotWord == null){
				continue;
			}
			int tempPosOccur = getOccurence(hotWord.keyword,i);
			if(tempPosOccur > tempTime){
				tempIdx = i;
				tempTime = tempPosOccur;
			}
		}
		// When no entry scored, tempIdx stays 0 and that entry is null or has an empty keyword, so
		// hotWord keeps its old value.
		AdvancedHotWord hotWord = advancedWords.get(tempIdx);
		if(hotWord!=null && !TextUtils.isEmpty(hotWord.keyword)){
			this.hotWord = hotWord.keyword;
		}
		
	}
	/**
	 * 统计advancedWords中index之后与keyword相同的热词个数，包含自己
	 */
	private int getOccurence(String keyword , int index){
		if(TextUtils.isEmpty(keyword)){
			return 0 ;
		}
		// Counts only from index onward, so a keyword's first position gets its full count, which
		// is all pickHotWord's maximum needs.
		int occurence = 1;
		for (int i = index+1; i < advancedWords.size(); i++) {
			AdvancedHotWord aw = advancedWords.get(i);
			if(aw!=null && keyword.equals(aw.keyword)){
				occurence ++;
			}	
		}
		return occurence;
	}
	
}
