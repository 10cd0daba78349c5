/*
 * Shows an image decoded from the extras' "code" bytes above a text input, then reacts to login
 * events. onCreate binds the views, then loads the image, the uin and an optional prompt from the
 * extras. Event 1084 reloads all three from the bundle carried in the message. The click and
 * cancel listeners live in other classes and reach the private views and uin through the static
 * accessors.
 */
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

import com.tencent.qqappmarket.hd.R;
import unnamed.QCodeDialogCancelListener;
import unnamed.QCodeDialogClickListener;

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

  public static EditText getCodeInput(QCodeDialog dialog)
  {
    return dialog.codeInput;
  }

  public static Button getSecondaryButton(QCodeDialog dialog)
  {
    return dialog.secondaryButton;
  }

  public static Button getPrimaryButton(QCodeDialog dialog)
  {
    return dialog.primaryButton;
  }

  public static String getUin(QCodeDialog dialog)
  {
    return dialog.uin;
  }

  public QCodeDialog(Context context, Bundle extras)
  {
    super(context, extras);
    // Let touches outside the dialog reach the window behind it.
    getWindow().addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.q_code_dialog);
    initViews();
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
    this.codeImage = ((ImageView)findViewById(R.id.code_image));
    this.refreshText = ((TextView)findViewById(R.id.refresh_text));
    this.refreshText.setTag(R.id.click_slot_tag, "03_004");
    this.primaryButton = ((Button)findViewById(R.id.cancel_button));
    this.primaryButton.setTag(R.id.click_slot_tag, "03_002");
    this.secondaryButton = ((Button)findViewById(R.id.login_button));
    this.secondaryButton.setTag(R.id.click_slot_tag, "03_001");
    this.codeInput = ((EditText)findViewById(R.id.code_input));
    this.refreshText.setOnClickListener(this.clickListener);
    this.primaryButton.setOnClickListener(this.clickListener);
    this.secondaryButton.setOnClickListener(this.clickListener);
    this.rootLayout = ((RelativeLayout)findViewById(R.id.root_layout));
    this.messageView = ((TextView)findViewById(R.id.message_view));
    this.iconView = ((ImageView)findViewById(R.id.icon_view_5));
    setOnCancelListener(new QCodeDialogCancelListener(this));
  }

  private void updateFromBundle(Bundle bundle)
  {
    // With no bundle there is nothing to show, so the owner activity is finished and the views are
    // left as they are.
    if (bundle == null)
    {
      if (getOwnerActivity() != null)
        getOwnerActivity().finish();
      return;
    }
    // If "verify_pic" is present, whatever its value, the typed text is cleared and the
    // qcode_message prompt is shown.
    if (bundle.containsKey("verify_pic"))
    {
      this.codeInput.setText("");
      showMessage(getContext().getString(R.string.qcode_message));
    }
    this.uin = bundle.getString("uin");
    byte[] codeBytes = bundle.getByteArray("code");
    // The image is replaced only when bytes are present. Bytes that BitmapFactory cannot decode
    // give null, which empties the image view.
    if (codeBytes != null)
    {
      Bitmap bitmap = BitmapFactory.decodeByteArray(codeBytes, 0, codeBytes.length);
      this.codeImage.setImageBitmap(bitmap);
    }
  }

  public void handleUIEvent(Message msg)
  {
    switch (msg.what)
    {
    case 1084:
      // Both buttons are re-enabled before the new image loads, so the user can submit again.
      this.secondaryButton.setEnabled(true);
      this.primaryButton.setEnabled(true);
      updateFromBundle((Bundle)msg.obj);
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
      String errorMessage = (String)msg.obj;
      // An arg1 of 1 hands over to another dialog. The shared extras are reused with dialog_code
      // 2, which LoginActivity handles in its default branch. They also carry the error text,
      // which the next dialog's onStart shows, and the uin, which QLoginDialog puts back in its
      // field. This dialog and its activity are then closed.
      if (msg.arg1 == 1)
      {
        Bundle bundle = getExtras();
        bundle.putInt("dialog_code", 2);
        bundle.putString(AppConst.ERROR_MSG_KEY, errorMessage);
        bundle.putString("uin", this.uin);
        Intent intent = new Intent(getOwnerActivity(), LoginActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
        dismiss();
        if (getOwnerActivity() != null)
          getOwnerActivity().finish();
        break;
      }
      showMessage(errorMessage);
      break;
    }
    default:
      break;
    }
  }

  public void registerListeners()
  {
    // Listeners are added on attach and removed on detach by QBaseDialog, so both lists must name
    // the same ids.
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
