package com.tencent.assistant.ui;

/**
 * The styles inflateView branches on; each sets its own text and button tag.
 */
public enum PopupWindowFactory$POP_STYLE {
	SPACE_CLEN, APP_MANAGER, APP_UNINSTALL
	;

}
