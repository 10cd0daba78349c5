/*
 * Shows a vertical panel of preset app cards with a tip line, and lets the user download one app,
 * download all shown apps, open a topic page or dismiss the panel. initView inflates the layout,
 * wires the action views to one shared click listener and collects the card views into cardList in
 * a fixed order. refreshValue later fills the first cards from an app list and hides the rest.
 * Leaving actions (skipInstall, openTopic, onInstallAllClick) end by calling the
 * SkipInstallNecessaryListener, so setSkipInstallNecessaryListener must be called before any of
 * them runs; onDestroy releases the cards, models and context.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.activity.fragment.adapter.HomeAdapter;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import unnamed.InstalledNecessaryClickListener;

public class InstalledNecessaryComponent extends LinearLayout implements SimpleCardComponent.InstallClickListener
{

    private TextView tipView;
    private LinearLayout contentLayout;
    private RelativeLayout installAllView;
    private RelativeLayout skipView;
    private TextView closeView;
    private LinearLayout appListLayout;
    private Context context;
    /**
     * Copy of the last non-empty list passed to refreshValue; entry j is shown on cardList entry
     * j.
     */
    private List appModels = new ArrayList();
    /**
     * Card views in layout order, filled once by initCards; refreshValue addresses them by index.
     */
    public List cardList = new ArrayList();
    public View titleView;
    public View bottomView;
    private RelativeLayout bottomButton;
    /**
     * Sent as extras to the topic screen and read by the click listener; initView sets path1 to
     * "_1_18" and the other two to null until setPath replaces them.
     */
    private String path1;
    private String path2;
    private String path3;
    private IViewInvalidater invalidater;
    private SkipInstallNecessaryListener skipListener;

    private HomeAdapter homeAdapter;

    // Accessors used by the click listener
    public static String accessPath1( InstalledNecessaryComponent component )
    {
        return component.path1;
    }

    public static Context accessContext( InstalledNecessaryComponent component )
    {
        return component.context;
    }

    public static String accessPath3( InstalledNecessaryComponent component )
    {
        return component.path3;
    }

    public static String accessPath2( InstalledNecessaryComponent component )
    {
        return component.path2;
    }

    public static void accessSkipInstall( InstalledNecessaryComponent component )
    {
        component.skipInstall();
    }

    /**
     * initView runs inside every constructor and sets the defaults, so only a call made after
     * construction changes the paths.
     */
    public void setPath( String firstPath, String secondPath, String thirdPath )
    {
        path1 = firstPath;
        path2 = secondPath;
        path3 = thirdPath;
    }

    /**
     * Each card gets its own onDestroy before the list is cleared. After this, context,
     * invalidater and homeAdapter are null for any method that still uses them.
     */
    public void onDestroy()
    {
        appModels.clear();
        Iterator iterator = cardList.iterator();
        while (iterator.hasNext())
        {
            ((SimpleCardComponent) iterator.next()).onDestroy();
        }
        cardList.clear();
        // Reset to null so a later getRandomInt call rebuilds the pool.
        if (randomValues != null)
        {
            randomValues.clear();
            randomValues = null;
        }

        context = null;
        invalidater = null;
        homeAdapter = null;
    }

    public void setInvalidater( IViewInvalidater viewInvalidater )
    {
        this.invalidater = viewInvalidater;
    }

    /**
     * Lazily built pool for getRandomInt; null before the first call and after onDestroy.
     */
    private ArrayList randomValues = null;

    /**
     * The loop fills 11 Integers, 75 through 85 inclusive, and Random.nextInt(11) picks an index
     * from 0 to 10. For example, index 3 returns 78. A new Random is created on each call.
     */
    public int getRandomInt()
    {
        int eptData = 75;
        int intledidData = eptData;

        if (randomValues == null)
        {
            randomValues = new ArrayList();
            for (int i = intledidData; i <= (intledidData + 10); i++)
            {
                randomValues.add(Integer.valueOf(i));
            }
        }

        int valueNum = randomValues.size();

        Random ran = new Random();
        int index = ran.nextInt(valueNum);

        return (Integer) randomValues.get(index);
    };

    public InstalledNecessaryComponent(Context context)
    {
        super(context);
        initView(context);
    }

    public InstalledNecessaryComponent(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public InstalledNecessaryComponent(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Only this constructor sets homeAdapter, so onHeaderClick removes nothing for instances built
     * with the other constructors.
     */
    public InstalledNecessaryComponent(Context context, HomeAdapter adapter)
    {
        super(context);
        this.homeAdapter = adapter;
        initView(context);
    }

    /**
     * Field initializers such as clickListener, cardList and appModels have already run when this
     * is called from a constructor, so they are non-null here. Every construction sends a "_1_18"
     * report and marks the panel as ignored in Settings before the user acts.
     */
    private void initView( Context ctx )
    {
        XLog.debug("kevinCall", "init");

        context = ctx;
        path1 = "_1_18";
        path2 = null;
        path3 = null;

        inflate(context, R.layout.installed_necessary_vertical_view, this);

        tipView = (TextView) findViewById(R.id.tip_install_necessary);
        // The tip is formatted with the random number as text and the device model name.
        tipView.setText(String.format(context.getString(R.string.install_necessary_tip), getRandomInt() + "", Build.MODEL));
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        installAllView = (RelativeLayout) findViewById(R.id.installed_necessary_action_4);
        skipView = (RelativeLayout) findViewById(R.id.installed_necessary_action_3);
        closeView = (TextView) findViewById(R.id.installed_necessary_action_1);
        // findViewById sees these children only after the inflate above. All four action views
        // share the single clickListener instance.
        installAllView.setOnClickListener(clickListener);
        skipView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        appListLayout = (LinearLayout) findViewById(R.id.install_necessary_app_list);
        titleView = findViewById(R.id.title_layout);
        bottomView = findViewById(R.id.bottom_layout);
        bottomButton = (RelativeLayout) findViewById(R.id.installed_necessary_action_2);
        bottomButton.setOnClickListener(clickListener);
        initCards();
        StatisticManager.reportDetailed("_1_18", null, null, null, null, null, "6", "_1_18", null, null, null, null, "2");
        Settings.getInstance().setIgnoredByUser();
    }

    /**
     * The add order fixes which card shows which app in refreshValue. There are up to 12 entries:
     * cardview1, 2, 3 and 5, then card_view4_1, 4_2 and 4_4 to 4_9. Cards 1, 2 and 5 are added
     * only when found, so a missing one shifts the later positions. The others are added without a
     * null check.
     */
    private void initCards()
    {
        SimpleCardComponent simpleCardComponent = (SimpleCardComponent) findViewById(R.id.necessary_cardview1);
        if (simpleCardComponent != null)
        {
            cardList.add(simpleCardComponent);
        }
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.necessary_cardview2);
        if (simpleCardComponent != null)
        {
            cardList.add(simpleCardComponent);
        }
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.necessary_cardview3);
        cardList.add(simpleCardComponent);
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.necessary_cardview5);
        if (simpleCardComponent != null)
        {
            cardList.add(simpleCardComponent);
        }
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.card_view4_1);
        cardList.add(simpleCardComponent);
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.card_view4_2);
        cardList.add(simpleCardComponent);
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.card_view4_4);
        cardList.add(simpleCardComponent);
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.card_view4_5);
        cardList.add(simpleCardComponent);
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.card_view4_6);
        cardList.add(simpleCardComponent);
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.card_view4_7);
        cardList.add(simpleCardComponent);
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.card_view4_8);
        cardList.add(simpleCardComponent);
        simpleCardComponent = (SimpleCardComponent) findViewById(R.id.card_view4_9);
        cardList.add(simpleCardComponent);
    }

    /**
     * Unlike onHeaderClick, this also notifies skipListener.
     */
    private void skipInstall()
    {
        Settings.getInstance().setIgnoredByUser();
        skipListener.skipInstallNecessary();
    }

    /**
     * Marks the panel ignored and, when a HomeAdapter was supplied, removes group type 3 from it.
     * The skip listener is not called.
     */
    public void onHeaderClick()
    {
        Settings.getInstance().setIgnoredByUser();

        if (homeAdapter != null)
        {
            homeAdapter.removeGroupByType(3);
        }

    }

    /**
     * Built with this during field initialization. The listener reaches private state through the
     * static access methods above.
     */
    private View.OnClickListener clickListener = new InstalledNecessaryClickListener(this);

    /**
     * Starts TopicDetailActivity with topicid 1 and the three paths. A failure to start is printed
     * and ignored, and the install-click flag and skip callback still run.
     */
    public void openTopic()
    {
        try
        {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topicid", 1);
            intent.putExtra("path1", path1);
            intent.putExtra("path2", path2);
            intent.putExtra("path3", path3);
            context.startActivity(intent);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        Settings.getInstance().setInstallClick();
        skipListener.skipInstallNecessary();

    }

    /**
     * Records the click, starts downloads on every visible card, then hands control to the skip
     * listener.
     */
    public void onInstallAllClick()
    {
        Settings.getInstance().setInstallClick();

        installAll();

        skipListener.skipInstallNecessary();
    }

    /**
     * Null cards and cards hidden by refreshValue are skipped. The flag passed is true here, while
     * onInstallClick passes false for a single card.
     */
    public void installAll()
    {
        Iterator iterator = cardList.iterator();
        while (iterator.hasNext())
        {
            SimpleCardComponent card = (SimpleCardComponent) iterator.next();
            if ((card != null) && (card.getVisibility() == View.VISIBLE))
            {
                card.startDownloadForSingleAPP(true);
            }
        }
    }

    /**
     * A null or empty list leaves the cards as they are. The count is capped at 12. With 15 apps,
     * cards 0 to 11 show the first 12. With 5 apps, cards 0 to 4 are filled and the rest are made
     * INVISIBLE. cardList needs at least count entries.
     */
    public void refreshValue( List appList )
    {
        if ((appList == null) || (appList.size() == 0))
        {
            return;
        }
        appModels.clear();
        appModels.addAll(appList);
        int count = 12;
        if (appModels.size() > 12)
        {
            count = 12;
        } else
        {
            count = appModels.size();
        }
        int j = 0;
        XLog.debug("kevinCall", "appList.size() " + appModels.size() + " cardList.size = " + cardList.size());

        for (j = 0; j < count; ++j)
        {
            SimpleCardComponent card = (SimpleCardComponent) cardList.get(j);
            card.setVisibility(View.VISIBLE);
            // Single-card installs come back to onInstallClick. The invalidater is whatever
            // setInvalidater last stored, so it should be set before this runs.
            card.setInstallClickListener(this);
            card.setInvalidater(invalidater);
            card.fillValue((SimpleAppModel) appModels.get(j));
        }

        for (int i = count; i < cardList.size(); i++)
        {
            SimpleCardComponent card = (SimpleCardComponent) cardList.get(i);
            // INVISIBLE rather than GONE keeps the empty cards' layout space.
            card.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callback from a card's own install action. It downloads only that card and ignores cards
     * that are not visible.
     */
    @Override
    public void onInstallClick( SimpleCardComponent card )
    {
        if ((card != null) && (card.getVisibility() == View.VISIBLE))
        {
            card.startDownloadForSingleAPP(false);
        }
    }

    public void setSkipInstallNecessaryListener( SkipInstallNecessaryListener skipInstallNecessaryListener )
    {
        skipListener = skipInstallNecessaryListener;
    }

    /**
     * Called after skip, topic open and install-all so the owner can react to the panel closing.
     */
    public interface SkipInstallNecessaryListener
    {
        public void skipInstallNecessary();
    }
}
