/*
 * Backs a list of on/off settings rows. It builds a fixed item list from string resources,
 * inflates and binds one row layout per item, and reads each switch's state from the Settings
 * singleton, keyed by the item's switch id. Each bound switch gets a new SetSwitchClickListener
 * that carries its switch id, and setting changes are handed to TemporaryThreadManager as a
 * SetSettingRunnable. The root-install switch is handled apart: when root flags read zero, a
 * two-button dialog about the root tool is shown instead. That dialog's texts and the tool's app
 * state are cached in fields that the static accessors expose to the helper classes.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.SwitchButton;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.assistant.utils.RootUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.callback.PrivacyCheckDataCallback;
import com.tencent.qqappmarket.hd.manager.DownloadManagerForRootTool;
import com.tencent.qqappmarket.hd.module.PrivacyCheckDataEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.SetAdapterDialogInfo;
import unnamed.SetDataCallback;
import unnamed.SetItemHolder;
import unnamed.SetSettingRunnable;
import unnamed.SetSwitchClickListener;

public class SetAdapter extends BaseAdapter implements View.OnClickListener
{
  /**
   * Rows in display order, filled once by initItems; list positions index straight into it.
   */
  private List elements = new ArrayList();
  private SparseBooleanArray checkedStates = new SparseBooleanArray();
  private SparseArray itemStates = new SparseArray();

  /**
   * Both texts are set only by showRootDialog, from the dialog's right and left button labels, and
   * stay null until that dialog has been shown once.
   */
  private String messageText = null;
  private String tipText = null;

  /**
   * Built in the field initializer, so it already exists when the constructor registers it with
   * the privacy engine.
   */
  PrivacyCheckDataCallback privacyCallback = new SetDataCallback(this);
  private Context context;
  private LayoutInflater inflater;
  private ItemConfig itemConfig;
  private PrivacyCheckDataEngine privacyEngine;
  /**
   * The root tool's state, captured when the root dialog is shown; onClick branches on this cached
   * value rather than reading the state again.
   */
  private AppConst.AppState appState;

  // Accessors used by the helper classes in package unnamed
  public static PrivacyCheckDataEngine getPrivacyEngine(SetAdapter adapter)
  {
    return adapter.privacyEngine;
  }

  /**
   * Lets a caller outside the class queue a settings write for any switch id, through the same
   * path the adapter uses itself.
   */
  public static void postSwitchUpdate(SetAdapter adapter, int switchId, boolean checked)
  {
    adapter.updateSwitchAsync(switchId, checked);
  }

  /**
   * Goes through the root check, so a device whose root flags read zero gets the dialog instead of
   * a write.
   */
  public static void onRootSwitchChanged(SetAdapter adapter, boolean checked)
  {
    adapter.handleRootSwitch(checked);
  }

  /**
   * Returns null until showRootDialog has run at least once.
   */
  public static String getTipText(SetAdapter adapter)
  {
    return adapter.tipText;
  }

  public static String getMessageText(SetAdapter adapter)
  {
    return adapter.messageText;
  }

  public static AppConst.AppState getAppState(SetAdapter adapter)
  {
    // Returns null until showRootDialog has run, because appState is assigned only there.
    return adapter.appState;
  }

  /**
   * Items are built before the engine is created, so initItems cannot use privacyEngine; each
   * adapter instance registers its callback once.
   */
  public SetAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    initItems();
    this.privacyEngine = new PrivacyCheckDataEngine();
    this.privacyEngine.addCallback(this.privacyCallback);
  }

  /**
   * A null config is ignored and the previous one kept; while no config is set, getView skips
   * rescaling rows.
   */
  public void setItemConfig(ItemConfig config)
  {
    if (config != null)
      this.itemConfig = config;
  }

  /**
   * Order here is the on-screen order. The last argument is a View visibility constant for the
   * row's item_view (8 is View.GONE, 0 is View.VISIBLE), so only the wise update, phone manager
   * push and privacy rows show it.
   */
  private void initItems()
  {
    SetAdapter.ItemElement autoDeleteItem = createItem(this.context.getResources().getString(R.string.setting_auto_delete_title), 0, 202, this.context.getResources().getString(R.string.setting_auto_delete_summary), 8);
    this.elements.add(autoDeleteItem);
    SetAdapter.ItemElement rootItem = createItem(this.context.getResources().getString(R.string.setting_root_install_title), 0, 204, this.context.getResources().getString(R.string.setting_root_install_summary), 8);
    this.elements.add(rootItem);
    SetAdapter.ItemElement wiseUpdateItem = createItem(this.context.getResources().getString(R.string.setting_wise_update_title), 0, 203, this.context.getResources().getString(R.string.setting_wise_update_summary), 0);
    this.elements.add(wiseUpdateItem);
    SetAdapter.ItemElement updatePromptItem = createItem(this.context.getResources().getString(R.string.setting_update_prompt_title), 0, 201, this.context.getResources().getString(R.string.setting_update_prompt_summary), 8);
    this.elements.add(updatePromptItem);
    SetAdapter.ItemElement recommendPushItem = createItem(this.context.getResources().getString(R.string.setting_recommend_push_title), 0, 206, this.context.getResources().getString(R.string.setting_recommend_push_summary), 8);
    this.elements.add(recommendPushItem);
    SetAdapter.ItemElement phoneManagerPushItem = createItem(this.context.getResources().getString(R.string.setting_phone_manager_push_title), 0, 207, this.context.getResources().getString(R.string.setting_phone_manager_push_summary), 0);
    this.elements.add(phoneManagerPushItem);
    SetAdapter.ItemElement privacyItem = createItem(this.context.getResources().getString(R.string.setting_privacy_protect_title), 0, 208, this.context.getResources().getString(R.string.setting_privacy_protect_summary), 0);
    this.elements.add(privacyItem);
  }

  /**
   * Every row created here gets view type 0, which getView binds through bindView.
   */
  private SetAdapter.ItemElement createItem(String title, int viewType, int switchId, String summary, int summaryVisibility)
  {
    SetAdapter.ItemElement element = new SetAdapter.ItemElement(this);
    element.title = title;
    element.viewType = viewType;
    element.switchId = switchId;
    element.summary = summary;
    element.summaryVisibility = summaryVisibility;
    return element;
  }

  /**
   * Positions at or past the end of the list report type 0 instead of throwing.
   */
  public int getItemViewType(int position)
  {
    SetAdapter.ItemElement element = null;
    if ((this.elements != null) && (this.elements.size() > position))
      element = (SetAdapter.ItemElement)this.elements.get(position);
    if (element != null)
      return element.viewType;
    return 0;
  }

  /**
   * A single type, which matches every item built by initItems using type 0.
   */
  public int getViewTypeCount()
  {
    return 1;
  }

  public int getCount()
  {
    if (this.elements != null)
      return this.elements.size();
    return 0;
  }

  /**
   * Returns null for a position at or past the end; getView turns that null into an empty
   * LinearLayout.
   */
  public Object getItem(int position)
  {
    Object item = null;
    if ((this.elements != null) && (this.elements.size() > position))
      item = this.elements.get(position);
    return item;
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * Only rows inflated during this call are rescaled by itemConfig.scale; recycled views went
   * through RelayoutTool when they were first built and are not passed to it again.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SetAdapter.ItemElement element = (SetAdapter.ItemElement)getItem(position);
    if (element == null)
      return new LinearLayout(this.context);
    // Recorded before binding, because bindView replaces a null convertView with a fresh
    // inflation.
    boolean isNew = convertView == null;
    switch (getItemViewType(position))
    {
    case 0:
      convertView = bindView(element, convertView, position);
      break;
    default:
      break;
    }
    if ((isNew) && (this.itemConfig != null) && (convertView != null))
      RelayoutTool.relayoutViewHierarchy(convertView, this.itemConfig.scale, false);
    return convertView;
  }

  /**
   * Reuses the SetItemHolder stored in the view tag for recycled rows, so the tag must be set
   * whenever a row is inflated. Every per-row field is assigned again here, because a recycled
   * view may still show another row's values.
   */
  private View bindView(SetAdapter.ItemElement element, View view, int position)
  {
    int switchId = element.switchId;
    SetItemHolder holder;
    if (view == null)
    {
      view = this.inflater.inflate(R.layout.set_adapter_param_view, null);
      holder = new SetItemHolder(this);
      holder.titleView = ((TextView)view.findViewById(R.id.title_view_3));
      holder.switchButton = ((SwitchButton)view.findViewById(R.id.switch_button));
      holder.summaryView = ((TextView)view.findViewById(R.id.summary_view));
      holder.valueView = ((TextView)view.findViewById(R.id.value_view));
      holder.itemView = view.findViewById(R.id.item_view);
      view.setTag(holder);
    }
    else
    {
      holder = (SetItemHolder)view.getTag();
    }
    holder.itemView.setVisibility(View.GONE);
    holder.titleView.setText(element.title);
    holder.summaryView.setText(element.summary);
    holder.valueView.setVisibility(View.GONE);
    holder.switchButton.setClickable(true);
    holder.itemView.setVisibility(element.summaryVisibility);
    // A new listener on each bind, so a recycled switch reports the id of the row it now shows.
    holder.switchButton.setOnSwitchListener(new SetSwitchClickListener(this, switchId));
    // Each case sets the switch from the matching flag in Settings for this row's id.
    switch (switchId)
    {
    case 201:
      holder.switchButton.setSwitchState(Settings.getInstance().isSoftwareUpdatePrompt());
      break;
    case 202:
      holder.switchButton.setSwitchState(Settings.getInstance().isRequestAutoDelPackage());
      break;
    case 203:
      holder.switchButton.setSwitchState(Settings.getInstance().isWiseShowSwitchOn(AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE));
      break;
    case 204:
      holder.switchButton.setClickable(true);
      holder.summaryView.setText(element.summary);
      // If root was requested earlier but root flags now read zero, the stored flag is cleared
      // first, so the switch shows off.
      if ((Settings.getInstance().isRequestRootPermission()) && (RootUtils.getRootFlags(false) == 0))
        Settings.getInstance().setRequestRootPermission(false);
      holder.switchButton.setSwitchState(Settings.getInstance().isRequestRootPermission());
      break;
    case 205:
      holder.switchButton.setSwitchState(Settings.getInstance().isShowThumbnail());
      break;
    case 206:
      holder.switchButton.setSwitchState(Settings.getInstance().isRecommendMessagePushPrompt());
      break;
    case 207:
      holder.switchButton.setSwitchState(Settings.getInstance().isPhoneManagerPushPrompt());
      break;
    case 208:
      holder.switchButton.setSwitchState(Settings.getInstance().isPrivacyProtectShow());
      break;
    default:
      break;
    }
    return view;
  }

  /**
   * When root flags read zero, no write happens and the root tool dialog appears instead;
   * otherwise the new state is queued like any other switch.
   */
  private void handleRootSwitch(boolean checked)
  {
    if (RootUtils.getRootFlags(false) == 0)
    {
      showRootDialog();
      return;
    }
    updateSwitchAsync(204, checked);
  }

  /**
   * The right button follows the root tool state. INSTALLED gives the open text, DOWNLOADING gives
   * the downloading text with autoDismiss off, and any other state gives the download text.
   */
  private void showRootDialog()
  {
    // Cached so that onClick and getAppState see the state the dialog was built from.
    this.appState = DownloadManagerForRootTool.getInstance().getAppState();
    AppConst.TwoBtnDialogInfo dialogInfo = new SetAdapterDialogInfo(this);
    dialogInfo.title = this.context.getResources().getString(R.string.root_dialog_title);
    dialogInfo.message = this.context.getResources().getString(R.string.root_dialog_message);
    dialogInfo.leftText = this.context.getResources().getString(R.string.root_dialog_cancel);
    this.tipText = dialogInfo.leftText.toString();
    if (this.appState == AppConst.AppState.INSTALLED)
    {
      dialogInfo.autoDismiss = true;
      dialogInfo.rightText = this.context.getResources().getString(R.string.root_dialog_open);
    }
    else if (this.appState == AppConst.AppState.DOWNLOADING)
    {
      dialogInfo.autoDismiss = false;
      dialogInfo.rightText = this.context.getResources().getString(R.string.root_dialog_downloading);
    }
    else
    {
      dialogInfo.autoDismiss = true;
      dialogInfo.rightText = this.context.getResources().getString(R.string.root_dialog_download);
    }
    this.messageText = dialogInfo.rightText.toString();
    DialogUtils.showClickableTwoButtonDialog(dialogInfo);
    // Reports the dialog display to StatisticManager with fixed tag values.
    StatisticManager.reportDetailed("_1_13", "_2_50", "_3_2", null, null, null, "6", "_1_13", "_2_50", "_3_2", null, null, "2");
  }

  /**
   * Hands the write to TemporaryThreadManager as a SetSettingRunnable instead of running it
   * inline.
   */
  private void updateSwitchAsync(int switchId, boolean checked)
  {
    TemporaryThreadManager.getInstance().execute(new SetSettingRunnable(this, switchId, checked));
  }

  /**
   * Does nothing when the root tool manager has no current app. With the cached state INSTALLED it
   * cancels the download. Otherwise it starts the download, first opening PopMainFrameworkActivity
   * with action 1 unless the tool is already DOWNLOADED.
   */
  public void onClick(View view)
  {
    if (DownloadManagerForRootTool.getInstance().getCurrentApp() != null)
      if (this.appState == AppConst.AppState.INSTALLED)
      {
        DownloadManagerForRootTool.getInstance().cancelDownload();
      }
      else
      {
        if (DownloadManagerForRootTool.getInstance().getAppState() != AppConst.AppState.DOWNLOADED)
        {
          Intent intent = new Intent(AstApp.getInstanceBlocking(), PopMainFrameworkActivity.class);
          intent.putExtra("action", 1);
          // NEW_TASK is required because the activity is started from the application object, not
          // from an Activity.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          AstApp.getInstanceBlocking().startActivity(intent);
        }
        DownloadManagerForRootTool.getInstance().startDownload();
      }
  }

  public abstract interface ManagerClickListener
  {
  }

  /**
   * Plain holder for one row's data; createItem fills the fields right after construction.
   */
  public static class ItemElement
  {
    public int switchId;
    public String summary;
    public int summaryVisibility;
    public String title;
    public int viewType;
    /**
     * The owning adapter, set once in the constructor.
     */
    final SetAdapter adapter;

    public ItemElement(SetAdapter adapter)
    {
      this.adapter = adapter;
    }
  }
}
