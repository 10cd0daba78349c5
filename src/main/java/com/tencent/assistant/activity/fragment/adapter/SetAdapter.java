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

/**
 * Settings list adapter. Each row is a switch whose state is read from a Settings flag chosen by
 * the row's switch id. The adapter also shows the root-permission dialog and, in onClick, drives
 * the root tool download.
 */
public class SetAdapter extends BaseAdapter implements View.OnClickListener
{
  private List elements = new ArrayList();
  private SparseBooleanArray checkedStates = new SparseBooleanArray();
  private SparseArray itemStates = new SparseArray();

  private String messageText = null;
  private String tipText = null;

  PrivacyCheckDataCallback privacyCallback = new SetDataCallback(this);
  private Context context;
  private LayoutInflater inflater;
  private ItemConfig itemConfig;
  private PrivacyCheckDataEngine privacyEngine;
  private AppConst.AppState appState;

  // Accessors used by the helper classes in package unnamed
  public static PrivacyCheckDataEngine getPrivacyEngine(SetAdapter paramSetAdapter)
  {
    return paramSetAdapter.privacyEngine;
  }

  /**
   * Lets helper classes queue a settings write for a switch id on the worker thread.
   */
  public static void postSwitchUpdate(SetAdapter paramSetAdapter, int paramInt, boolean paramBoolean)
  {
    paramSetAdapter.updateSwitchAsync(paramInt, paramBoolean);
  }

  /**
   * Entry point for helper classes when the root switch (id 204) is toggled.
   */
  public static void onRootSwitchChanged(SetAdapter paramSetAdapter, boolean paramBoolean)
  {
    paramSetAdapter.handleRootSwitch(paramBoolean);
  }

  public static String getTipText(SetAdapter paramSetAdapter)
  {
    return paramSetAdapter.tipText;
  }

  public static String getMessageText(SetAdapter paramSetAdapter)
  {
    return paramSetAdapter.messageText;
  }

  public static AppConst.AppState getAppState(SetAdapter paramSetAdapter)
  {
    return paramSetAdapter.appState;
  }

  /**
   * context must be set before initItems, which reads string resources from it.
   */
  public SetAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
    initItems();
    this.privacyEngine = new PrivacyCheckDataEngine();
    this.privacyEngine.addCallback(this.privacyCallback);
  }

  /**
   * A null config is ignored, so the previous scale stays in effect.
   */
  public void setItemConfig(ItemConfig paramItemConfig)
  {
    if (paramItemConfig != null)
      this.itemConfig = paramItemConfig;
  }

  /**
   * Add order is the on-screen row order. Each switch id needs a matching case in bindView, or its
   * switch keeps whatever state the view already had. The last argument is the summary visibility:
   * 8 is View.GONE and 0 is View.VISIBLE.
   */
  private void initItems()
  {
    SetAdapter.ItemElement localItemElement1 = createItem(this.context.getResources().getString(2131362805), 0, 202, this.context.getResources().getString(2131362806), 8);
    this.elements.add(localItemElement1);
    SetAdapter.ItemElement localItemElement2 = createItem(this.context.getResources().getString(2131362812), 0, 204, this.context.getResources().getString(2131362813), 8);
    this.elements.add(localItemElement2);
    SetAdapter.ItemElement localItemElement3 = createItem(this.context.getResources().getString(2131362393), 0, 203, this.context.getResources().getString(2131362394), 0);
    this.elements.add(localItemElement3);
    SetAdapter.ItemElement localItemElement4 = createItem(this.context.getResources().getString(2131362800), 0, 201, this.context.getResources().getString(2131362801), 8);
    this.elements.add(localItemElement4);
    SetAdapter.ItemElement localItemElement5 = createItem(this.context.getResources().getString(2131362389), 0, 206, this.context.getResources().getString(2131362390), 8);
    this.elements.add(localItemElement5);
    SetAdapter.ItemElement localItemElement6 = createItem(this.context.getResources().getString(2131362387), 0, 207, this.context.getResources().getString(2131362388), 0);
    this.elements.add(localItemElement6);
    SetAdapter.ItemElement localItemElement7 = createItem(this.context.getResources().getString(2131362395), 0, 208, this.context.getResources().getString(2131362396), 0);
    this.elements.add(localItemElement7);
  }

  private SetAdapter.ItemElement createItem(String paramString1, int paramInt1, int paramInt2, String paramString2, int paramInt3)
  {
    SetAdapter.ItemElement localItemElement = new SetAdapter.ItemElement(this);
    localItemElement.title = paramString1;
    localItemElement.viewType = paramInt1;
    localItemElement.switchId = paramInt2;
    localItemElement.summary = paramString2;
    localItemElement.summaryVisibility = paramInt3;
    return localItemElement;
  }

  /**
   * Positions past the end fall back to type 0. Any type must stay below getViewTypeCount (1), or
   * ListView recycling fails.
   */
  public int getItemViewType(int paramInt)
  {
    SetAdapter.ItemElement localItemElement = null;
    if ((this.elements != null) && (this.elements.size() > paramInt))
      localItemElement = (SetAdapter.ItemElement)this.elements.get(paramInt);
    if (localItemElement != null)
      return localItemElement.viewType;
    return 0;
  }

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

  public Object getItem(int paramInt)
  {
    Object localObject = null;
    if ((this.elements != null) && (this.elements.size() > paramInt))
      localObject = this.elements.get(paramInt);
    return localObject;
  }

  /**
   * The position doubles as the id, so ids change if rows are reordered.
   */
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  /**
   * A missing element yields an empty layout so the list never receives null.
   */
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SetAdapter.ItemElement localItemElement = (SetAdapter.ItemElement)getItem(paramInt);
    if (localItemElement == null)
      return new LinearLayout(this.context);
    // Captured before binding so that only freshly inflated views are rescaled. A recycled view
    // was already scaled, and scaling it again would compound the factor.
    boolean bool = paramView == null;
    switch (getItemViewType(paramInt))
    {
    case 0:
      paramView = bindView(localItemElement, paramView, paramInt);
      break;
    default:
      break;
    }
    if ((bool) && (this.itemConfig != null) && (paramView != null))
      RelayoutTool.relayoutViewHierarchy(paramView, this.itemConfig.scale, false);
    return paramView;
  }

  /**
   * View-holder pattern: the child lookups happen once per inflated view and are cached in its
   * tag.
   */
  private View bindView(SetAdapter.ItemElement paramItemElement, View paramView, int paramInt)
  {
    int i = paramItemElement.switchId;
    SetItemHolder localSetItemHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(2130903173, null);
      localSetItemHolder = new SetItemHolder(this);
      localSetItemHolder.titleView = ((TextView)paramView.findViewById(2131100270));
      localSetItemHolder.switchButton = ((SwitchButton)paramView.findViewById(2131100284));
      localSetItemHolder.summaryView = ((TextView)paramView.findViewById(2131100043));
      localSetItemHolder.valueView = ((TextView)paramView.findViewById(2131100283));
      localSetItemHolder.itemView = paramView.findViewById(2131100007);
      paramView.setTag(localSetItemHolder);
    }
    else
    {
      localSetItemHolder = (SetItemHolder)paramView.getTag();
    }
    // Every visible field is reset on each bind, because a recycled view still carries the
    // previous row's state.
    localSetItemHolder.itemView.setVisibility(8);
    localSetItemHolder.titleView.setText(paramItemElement.title);
    localSetItemHolder.summaryView.setText(paramItemElement.summary);
    localSetItemHolder.valueView.setVisibility(8);
    localSetItemHolder.switchButton.setClickable(true);
    localSetItemHolder.itemView.setVisibility(paramItemElement.summaryVisibility);
    // A new listener on each bind, so a recycled view reports the switch id of its current row.
    localSetItemHolder.switchButton.setOnSwitchListener(new SetSwitchClickListener(this, i));
    switch (i)
    {
    case 201:
      localSetItemHolder.switchButton.setSwitchState(Settings.getInstance().isSoftwareUpdatePrompt());
      break;
    case 202:
      localSetItemHolder.switchButton.setSwitchState(Settings.getInstance().isRequestAutoDelPackage());
      break;
    case 203:
      localSetItemHolder.switchButton.setSwitchState(Settings.getInstance().isWiseShowSwitchOn(AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE));
      break;
    case 204:
      localSetItemHolder.switchButton.setClickable(true);
      localSetItemHolder.summaryView.setText(paramItemElement.summary);
      // A stored "on" is cleared when getRootFlags(false) returns 0, so the switch never shows on
      // in that case.
      if ((Settings.getInstance().isRequestRootPermission()) && (RootUtils.getRootFlags(false) == 0))
        Settings.getInstance().setRequestRootPermission(false);
      localSetItemHolder.switchButton.setSwitchState(Settings.getInstance().isRequestRootPermission());
      break;
    case 205:
      localSetItemHolder.switchButton.setSwitchState(Settings.getInstance().isShowThumbnail());
      break;
    case 206:
      localSetItemHolder.switchButton.setSwitchState(Settings.getInstance().isRecommendMessagePushPrompt());
      break;
    case 207:
      localSetItemHolder.switchButton.setSwitchState(Settings.getInstance().isPhoneManagerPushPrompt());
      break;
    case 208:
      localSetItemHolder.switchButton.setSwitchState(Settings.getInstance().isPrivacyProtectShow());
      break;
    default:
      break;
    }
    return paramView;
  }

  /**
   * When the flags are 0, only the dialog is shown and nothing is written to Settings.
   */
  private void handleRootSwitch(boolean paramBoolean)
  {
    if (RootUtils.getRootFlags(false) == 0)
    {
      showRootDialog();
      return;
    }
    updateSwitchAsync(204, paramBoolean);
  }

  /**
   * appState is cached here and read later by onClick, so onClick acts on the state seen when this
   * dialog was last built.
   */
  private void showRootDialog()
  {
    this.appState = DownloadManagerForRootTool.getInstance().getAppState();
    AppConst.TwoBtnDialogInfo local1 = new SetAdapterDialogInfo(this);
    local1.title = this.context.getResources().getString(2131362928);
    local1.message = this.context.getResources().getString(2131362965);
    local1.leftText = this.context.getResources().getString(2131362930);
    // The button labels are kept in fields for the helper classes, which read them through the
    // static accessors.
    this.tipText = local1.leftText.toString();
    // INSTALLED and the fallback dismiss on click; DOWNLOADING keeps the dialog open.
    if (this.appState == AppConst.AppState.INSTALLED)
    {
      local1.autoDismiss = true;
      local1.rightText = this.context.getResources().getString(2131362963);
    }
    else if (this.appState == AppConst.AppState.DOWNLOADING)
    {
      local1.autoDismiss = false;
      local1.rightText = this.context.getResources().getString(2131362964);
    }
    else
    {
      local1.autoDismiss = true;
      local1.rightText = this.context.getResources().getString(2131362962);
    }
    this.messageText = local1.rightText.toString();
    DialogUtils.showClickableTwoButtonDialog(local1);
    StatisticManager.reportDetailed("_1_13", "_2_50", "_3_2", null, null, null, "6", "_1_13", "_2_50", "_3_2", null, null, "2");
  }

  /**
   * Runs on a TemporaryThreadManager thread, so the setting is not yet applied when this returns.
   */
  private void updateSwitchAsync(int paramInt, boolean paramBoolean)
  {
    TemporaryThreadManager.getInstance().execute(new SetSettingRunnable(this, paramInt, paramBoolean));
  }

  /**
   * Does nothing without a current app. With the cached INSTALLED state it cancels the download.
   * Otherwise it starts the download, first opening PopMainFrameworkActivity unless the state is
   * already DOWNLOADED.
   */
  public void onClick(View paramView)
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
          Intent localIntent = new Intent(AstApp.getInstanceBlocking(), PopMainFrameworkActivity.class);
          localIntent.putExtra("action", 1);
          // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required because the start comes from the
          // application context rather than an activity.
          localIntent.setFlags(268435456);
          AstApp.getInstanceBlocking().startActivity(localIntent);
        }
        DownloadManagerForRootTool.getInstance().startDownload();
      }
  }

  /**
   * Marker interface; it declares no members.
   */
  public abstract interface ManagerClickListener
  {
  }

  /**
   * Plain row data for SetAdapter; createItem fills every field.
   */
  public static class ItemElement
  {
    public int switchId;
    public String summary;
    public int summaryVisibility;
    public String title;
    public int viewType;
    final SetAdapter adapter;

    public ItemElement(SetAdapter paramSetAdapter)
    {
      this.adapter = paramSetAdapter;
    }
  }
}
