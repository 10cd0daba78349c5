package com.tordabex.accelerate.support.view2;

/**
 * 显示加速View State
 *
 */
public enum AccelerateShowView$ViewStyle {

	LOADING,
	LOADFINISHED,
	ACCELERATEFINISHED,;
}
