package com.tencent.assistant.component;

/**
 *描述：绘制前回调
 */
public interface DrawProgressBar$DrawCallback {
	/**绘制时调用*/
	void onDraw();
}
