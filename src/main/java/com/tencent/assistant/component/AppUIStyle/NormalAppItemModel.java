/*
 * Pairs an app model with an integer UI type for one list item.
 */
package com.tencent.assistant.component.AppUIStyle;

import com.tencent.assistant.model.SimpleAppModel;

public class NormalAppItemModel {
		public SimpleAppModel appModel = null;
		public int ui_type;
		
}
