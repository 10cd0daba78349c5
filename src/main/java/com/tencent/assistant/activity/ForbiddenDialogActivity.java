/*
 * Shows a full-width modal panel holding a one-button dialog with close and confirm listeners.
 * Both onCreate and onNewIntent run readPushExtras. It resets the layout, finds the container and
 * puts a freshly built OneButtonDialogView into it through showDialogView. Touches are swallowed,
 * and the back key sends the task to the background instead of finishing.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.tencent.assistant.component.OneButtonDialogView;

import unnamed.ForbiddenDialogCancelListener;
import unnamed.ForbiddenDialogConfirmListener;

public class ForbiddenDialogActivity extends BaseActivity {
	
    public View closeView;
    public RelativeLayout container;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.readPushExtras(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		this.readPushExtras(intent);
	}
	
	/**
	 * The content view is set first because closeView and container are looked up from it, and
	 * showDialogView needs container to be present.
	 */
	private void readPushExtras(Intent intent) {		
		setContentView(R.layout.dialog_forbidden_activity_layout);
		
        // The window spans the full screen width, and its height wraps the dialog.
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
		
        closeView = findViewById(R.id.close_iv);
        container = (RelativeLayout) findViewById(R.id.dialog_container);
        closeView.setOnClickListener( new ForbiddenDialogCancelListener(this) );

        OneButtonDialogView buttonDialog = new OneButtonDialogView(getBaseContext());
        buttonDialog.setTitleAndMsg(true, getString(R.string.ad_title), getString(R.string.ad_msg));
        buttonDialog.setButton(getString(R.string.ad_btn), new ForbiddenDialogConfirmListener(this));
        showDialogView(buttonDialog);
	}
	
	public void showDialogView(View dialogView) {
		// A null view finishes the activity instead of showing an empty panel.
		if(dialogView!=null){
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
			dialogView.setLayoutParams(params1);
			// Clearing first keeps only one dialog in the container when a new intent rebuilds it.
			container.removeAllViews();
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.progress); 
			dialogView.startAnimation(shake);
			container.addView(dialogView);
			
		}else {
			finish();
		}
	}
	
	@Override
	 public boolean onTouchEvent(MotionEvent event){
	      return true;
	  }
	@Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Menu is consumed with no action.
            case KeyEvent.KEYCODE_MENU:
                result = true;
                break;
            case KeyEvent.KEYCODE_BACK:
                // When hosted inside a parent activity, the parent's task is moved back. Either
                // way this activity stays alive instead of finishing.
                if (getParent() != null) {
                	result = getParent().moveTaskToBack(true);
                } else {
                	result = moveTaskToBack(true);
                }                        
                break;
            default:
            	result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
