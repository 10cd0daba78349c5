/*
 * Builds the card list for a software tab by placing cached smart cards among recommended apps.
 * onDataUpdated waits until both ready flags are true; the static accessors let other classes set
 * them. It drops apps already shown from the current position, builds the mixed list, and notifies
 * listeners with a SoftTabRecommendTask. currentIndex carries the slot position across pages, and
 * a refresh resets it to 0.
 */
package com.tencent.assistant.manager;

import com.tencent.assistant.localres.BaseManager;
import com.tencent.assistant.manager.smartcard.SmartCardShowController;
import com.tencent.assistant.model.CompetiviteAppCardModel;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppTabRecommendEngine;
import com.tencent.assistant.module.SmartCardEngine;
import com.tencent.assistant.smartcardcache.SoftTabRecommendSmartCardCache;
import com.tencent.assistant.utils.SmartCardUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.SoftTabRecommendListener;
import unnamed.SoftTabRecommendRequest;
import unnamed.SoftTabRecommendTask;

public class SoftTabRecommendDataManager extends BaseManager
{
  private SmartCardEngine smartCardEngine = new SmartCardEngine();
  private AppTabRecommendEngine appTabEngine = AppTabRecommendEngine.getInstance();
  private SoftTabRecommendSmartCardCache smartCardCache = new SoftTabRecommendSmartCardCache();
  /**
   * Number of slots emitted so far. buildCompetitiveCards advances it, and a refresh request
   * resets it.
   */
  private int currentIndex;
  private SoftTabRecommendRequest pendingRequest;
  private SoftTabRecommendListener listener = new SoftTabRecommendListener(this, null);
  /**
   * volatile so that a write made through the static setters on one thread is seen by
   * onDataUpdated on another.
   */
  private volatile boolean engineReady = false;
  private volatile boolean cardsReady = false;

  // Accessors for the listener and task classes of this manager.
  public static SoftTabRecommendSmartCardCache getSmartCardCache(SoftTabRecommendDataManager manager)
  {
    return manager.smartCardCache;
  }

  public static SoftTabRecommendRequest setPendingRequest(SoftTabRecommendDataManager manager, SoftTabRecommendRequest request)
  {
    manager.pendingRequest = request;
    return request;
  }

  public static boolean setEngineReady(SoftTabRecommendDataManager manager, boolean ready)
  {
    manager.engineReady = ready;
    return ready;
  }

  public static boolean isCardsReady(SoftTabRecommendDataManager manager)
  {
    return manager.cardsReady;
  }

  public static boolean setCardsReady(SoftTabRecommendDataManager manager, boolean ready)
  {
    manager.cardsReady = ready;
    return ready;
  }

  public static SoftTabRecommendRequest getPendingRequest(SoftTabRecommendDataManager manager)
  {
    return manager.pendingRequest;
  }

  public static boolean isEngineReady(SoftTabRecommendDataManager manager)
  {
    return manager.engineReady;
  }

  public void onDataUpdated(SoftTabRecommendRequest request)
  {
    // A request that arrives before both flags are set is dropped here.
    if ((!(this.engineReady)) || (!(this.cardsReady)) || (request == null))
      return;

    int fromIndex = this.currentIndex;
    if (request.isRefresh) {
      fromIndex = 0;
      this.currentIndex = 0;
    }
    List finalAppList;
    synchronized (this)
    {
      // Runs under the same lock as buildCompetitiveCards, so the cache is not read while cards
      // are being built.
      finalAppList = SmartCardUtils.excludeShownApps(fromIndex, this.smartCardCache, request.appList);
    }
    List finalList = buildCompetitiveCards(finalAppList, fromIndex);
    notifyListeners(new SoftTabRecommendTask(this, request, finalList));
  }

  public synchronized List buildCompetitiveCards(List appList, int fromIndex)
  {
    // Returns null for an empty input and leaves currentIndex unchanged.
    if ((appList == null) || (appList.size() <= 0))
      return null;

    List apps = new ArrayList(appList);
    List finalCardInfoList = new ArrayList();
    int popIndex = fromIndex;
    // The app index only advances when no smart card took this slot.
    for (int i = 0; i < apps.size();) {
      CompetiviteAppCardModel resultModel = new CompetiviteAppCardModel();

      // Example: apps [A, B] with cards cached only at slot 1 and fromIndex 0 give A, the card,
      // then B, so currentIndex grows by 3.
      List smartCardModelList = this.smartCardCache.getCards(popIndex);
      if ((smartCardModelList != null) && (smartCardModelList.size() > 0)) {
        resultModel.smartCardModel = SmartCardShowController.getInstance().pickModelToShow(smartCardModelList);
        SmartCardShowController.getInstance().prepareModel(resultModel.smartCardModel);
        resultModel.cardType = 2;
      }

      // When the picked card is null, the slot falls back to the next app.
      if (resultModel.smartCardModel == null) {
        resultModel.appModel = ((SimpleAppModel)apps.get(i));
        resultModel.cardType = 1;
        i++;
      }

      popIndex++;

      finalCardInfoList.add(resultModel);
    }

    if (finalCardInfoList != null) {
      // A card cached after the last app is never emitted, because the loop stops when the apps
      // run out.
      this.currentIndex += finalCardInfoList.size();
    }

    return finalCardInfoList;
  }
}
