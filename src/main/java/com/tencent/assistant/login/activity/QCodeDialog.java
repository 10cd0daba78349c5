package com.tencent.assistant.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.login.PluginLoginIn;

import unnamed.QCodeDialogCancelListener;
import unnamed.QCodeDialogClickListener;

/**
 * Dialog that shows an image code and collects the answer. LoginActivity opens it when
 * "dialog_code" is 1.
 */
public class QCodeDialog extends QBaseDialog
{
  private static final String TAG = QCodeDialog.class.getSimpleName();
  private TextView refreshText;
  private EditText codeInput;
  private Button primaryButton;
  private Button secondaryButton;
  private ImageView codeImage;
  private String uin;
  private View.OnClickListener clickListener = new QCodeDialogClickListener(this);

  /**
   * Static accessors give the click and cancel listener classes access to private fields.
   */
  public static EditText getCodeInput(QCodeDialog paramQCodeDialog)
  {
    return paramQCodeDialog.codeInput;
  }

  public static Button getSecondaryButton(QCodeDialog paramQCodeDialog)
  {
    return paramQCodeDialog.secondaryButton;
  }

  public static Button getPrimaryButton(QCodeDialog paramQCodeDialog)
  {
    return paramQCodeDialog.primaryButton;
  }

  public static String getUin(QCodeDialog paramQCodeDialog)
  {
    return paramQCodeDialog.uin;
  }

  public QCodeDialog(Context paramContext, Bundle paramBundle)
  {
    super(paramContext, paramBundle);
    // Let touches outside the dialog reach the window behind it.
    getWindow().addFlags(32);
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903147);
    initViews();
    // Must follow initViews, because updateFromBundle writes into the views found there.
    updateFromBundle(getExtras());
  }

  public int getDialogId()
  {
    return 201207;
  }

  public void onStart()
  {
    super.onStart();
  }

  private void initViews()
  {
    this.codeImage = ((ImageView)findViewById(2131100164));
    this.refreshText = ((TextView)findViewById(2131100165));
    this.refreshText.setTag(2131099774, "03_004");
    this.primaryButton = ((Button)findViewById(2131100167));
    this.primaryButton.setTag(2131099774, "03_002");
    this.secondaryButton = ((Button)findViewById(2131100168));
    this.secondaryButton.setTag(2131099774, "03_001");
    this.codeInput = ((EditText)findViewById(2131100166));
    this.refreshText.setOnClickListener(this.clickListener);
    this.primaryButton.setOnClickListener(this.clickListener);
    this.secondaryButton.setOnClickListener(this.clickListener);
    this.rootLayout = ((RelativeLayout)findViewById(2131100544));
    this.messageView = ((TextView)findViewById(2131100546));
    this.iconView = ((ImageView)findViewById(2131100545));
    setOnCancelListener(new QCodeDialogCancelListener(this));
  }

  private void updateFromBundle(Bundle paramBundle)
  {
    // Without extras there is nothing to show, so the owning activity is closed.
    if (paramBundle == null)
    {
      if (getOwnerActivity() != null)
        getOwnerActivity().finish();
      return;
    }
    // The mere presence of "verify_pic" clears the input and shows a message.
    if (paramBundle.containsKey("verify_pic"))
    {
      this.codeInput.setText("");
      showMessage(getContext().getString(2131362589));
    }
    // Overwritten on every update; it becomes null when the key is missing.
    this.uin = paramBundle.getString("uin");
    byte[] arrayOfByte = paramBundle.getByteArray("code");
    // A missing "code" array keeps the previous image. Undecodable bytes give a null bitmap and an
    // empty view.
    if (arrayOfByte != null)
    {
      Bitmap localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
      this.codeImage.setImageBitmap(localBitmap);
    }
  }

  public void handleUIEvent(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // A new image arrived: the buttons are re-enabled before the view is refreshed from the
    // message bundle.
    case 1084:
      this.secondaryButton.setEnabled(true);
      this.primaryButton.setEnabled(true);
      updateFromBundle((Bundle)paramMessage.obj);
      break;
    case 1085:
      if (getOwnerActivity() != null)
        getOwnerActivity().finish();
      break;
    case 1086:
    case 1089:
    {
      this.secondaryButton.setEnabled(true);
      this.primaryButton.setEnabled(true);
      String str = (String)paramMessage.obj;
      // arg1 == 1 restarts LoginActivity with "dialog_code" 2, the error text and the uin. Since 2
      // is not 1, the new activity takes its default branch and shows the quick or password
      // dialog.
      if (paramMessage.arg1 == 1)
      {
        Bundle localBundle = getExtras();
        localBundle.putInt("dialog_code", 2);
        localBundle.putString(AppConst.ERROR_MSG_KEY, str);
        localBundle.putString("uin", this.uin);
        Intent localIntent = new Intent(getOwnerActivity(), LoginActivity.class);
        localIntent.putExtras(localBundle);
        getContext().startActivity(localIntent);
        dismiss();
        if (getOwnerActivity() != null)
          getOwnerActivity().finish();
        break;
      }
      // Any other arg1 keeps this dialog open and only shows the error.
      showMessage(str);
      break;
    }
    default:
      break;
    }
  }

  public void registerListeners()
  {
    // Events 1087 and 1088 are registered but land in the default case. Keep this list in step
    // with unregisterListeners.
    PluginLoginIn.getEventController().addUIListener(1085, this);
    PluginLoginIn.getEventController().addUIListener(1086, this);
    PluginLoginIn.getEventController().addUIListener(1084, this);
    PluginLoginIn.getEventController().addUIListener(1087, this);
    PluginLoginIn.getEventController().addUIListener(1089, this);
    PluginLoginIn.getEventController().addUIListener(1088, this);
  }

  public void unregisterListeners()
  {
    PluginLoginIn.getEventController().removeUIListener(1085, this);
    PluginLoginIn.getEventController().removeUIListener(1086, this);
    PluginLoginIn.getEventController().removeUIListener(1084, this);
    PluginLoginIn.getEventController().removeUIListener(1087, this);
    PluginLoginIn.getEventController().removeUIListener(1089, this);
    PluginLoginIn.getEventController().removeUIListener(1088, this);
  }
}
