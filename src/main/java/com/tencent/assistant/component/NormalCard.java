/*
 * A RelativeLayout card that shows one app: it inflates its layout, looks up the label image,
 * icon, name, content container and progress button, and wires click listeners to the button and
 * to the card. fillValue stores the model and sets the name at once. It then either calls
 * updateContent directly or posts a ViewInvalidateMessage whose NormalCardInvalidateHandler
 * finishes the fill later. updateContent loads the icon, switches the progress button to the app's
 * state and picks the label flag. The invalidater is shared with the icon and the button, and
 * onDestroy drops the app, context and invalidater.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.fragment.adapter.AdapterHelper;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.NormalCardClickListener;
import unnamed.NormalCardDetailClickListener;
import unnamed.NormalCardInvalidateHandler;

public class NormalCard extends RelativeLayout {
    private IViewInvalidater invalidater;
    private String basePath1, basePath2, basePath3, basePath4;
    public String curPath, path1, path2, path3, path4;
    protected ImageView labelImage;
    public TXImageView appIcon;
    public TextView app_name;
    public SimpleAppModel app;
    public ProgressButton progress_btn;
    protected LinearLayout contentContainer;
    public Context context;
    /**
     * Passed with the app to AdapterHelper.getFlagIconResId in updateContent to choose the label
     * icon, so set it before filling.
     */
    public byte module_type = 1;
    /**
     * Read by inflate in initCommonUI, so the layout-id constructor must assign it before that
     * call.
     */
    private int layoutId = R.layout.normal_card_layout;

    public static String getBasePath1(NormalCard instance) {
        return instance.basePath1;
    }

    public static String getBasePath2(NormalCard instance) {
        return instance.basePath2;
    }

    public static String getBasePath3(NormalCard instance) {
        return instance.basePath3;
    }

    public static String getBasePath4(NormalCard instance) {
        return instance.basePath4;
    }

    /**
     * Only stores the nine strings; the static getters above return the four base paths for code
     * that holds a card.
     */
    public void setPath(String basePath1, String basePath2, String basePath3, String basePath4, String path1, String path2, String path3, String path4, String curPath) {
        this.basePath1 = basePath1;
        this.basePath2 = basePath2;
        this.basePath3 = basePath3;
        this.basePath4 = basePath4;
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.path4 = path4;
        this.curPath = curPath;
    }

    public void setModuleType(byte moduleType) {
        this.module_type = moduleType;
    }

    public NormalCard(Context context) {
        super(context);
        this.context = context;
        initCommonUI();
    }

    /**
     * The layout id is assigned before initCommonUI on purpose, since inflate uses it; reversing
     * the two lines would inflate the default layout.
     */
    public NormalCard(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        this.context = context;
        initCommonUI();
    }

    public NormalCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCommonUI();
    }

    /**
     * updateContent reads app without a null check, so after this a new fillValue must come before
     * any content update.
     */
    public void onDestroy() {
        this.app = null;
        this.context = null;
        this.invalidater = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.app != null) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.app != null) {
        }
    }

    protected View createExtraView() {
        return null;
    }

    /**
     * Propagates only on change, and this is how the icon and button get a real invalidater,
     * because initCommonUI runs in the constructor while this field is still null.
     */
    public void setInvalidater(IViewInvalidater invalidater) {
        if (this.invalidater != invalidater) {
            this.invalidater = invalidater;
            if (this.progress_btn != null) {
                this.progress_btn.setInvalidater(invalidater);
            }
            if (this.appIcon != null) {
                this.appIcon.setInvalidater(invalidater);
            }
        }
    }

    int index = 0;

    /**
     * A negative id hides the label and returns. Any other id shows it and keeps the id in the
     * view's tag so the same drawable is not set twice. For example, two calls with the same id
     * load the resource once; a call with -1 then hides it and leaves the tag as it was.
     */
    public void setLableImage(int resId) {
        if (this.labelImage != null) {
            if (resId < 0) {
                if (this.labelImage.getVisibility() != View.GONE) {
                    this.labelImage.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            if (this.labelImage.getVisibility() != View.VISIBLE) {
                this.labelImage.setVisibility(View.VISIBLE);
            }
            // The tag is only ever set here, to an Integer, so the cast holds for tags this card
            // writes.
            Integer localResId = (Integer) this.labelImage.getTag();
            if (localResId == null || localResId.intValue() != resId) {
                this.labelImage.setImageResource(resId);
                this.labelImage.setTag(Integer.valueOf(resId));
            }
        }
    }

    /**
     * Called from every constructor, where invalidater is still null, so the setInvalidater calls
     * below pass null until setInvalidater supplies one.
     */
    public void initCommonUI() {
        inflate(this.context, this.layoutId, this);
        this.labelImage = (ImageView) findViewById(R.id.label_image);
        this.appIcon = (TXImageView) findViewById(R.id.app_icon);
        this.app_name = (TextView) findViewById(R.id.app_name);
        if (this.appIcon != null) {
            this.appIcon.setInvalidater(this.invalidater);
        }
        this.contentContainer = (LinearLayout) findViewById(R.id.content_container);
        this.progress_btn = (ProgressButton) findViewById(R.id.progress_btn);
        if (this.progress_btn != null) {
            this.progress_btn.setAutoStateEnable();
            this.progress_btn.setInvalidater(this.invalidater);
            this.progress_btn.setOnClickListener(new NormalCardClickListener(this));
        }
        // The whole card gets its own listener, separate from the progress button's.
        setOnClickListener(new NormalCardDetailClickListener(this));
    }

    public void fillValue(SimpleAppModel appModel) {
        fillValue(appModel, true);
    }

    /**
     * A null model is ignored and nothing changes. With the flag false the old icon is blanked
     * first (empty URL, resource 0, null drawable), and if an invalidater exists the rest of the
     * fill is deferred. With the flag true the icon is not blanked and updateContent runs at once.
     */
    public void fillValue(SimpleAppModel appModel, boolean cleanIconCache) {
        if (appModel != null) {
            this.app = appModel;
            if (!cleanIconCache && this.appIcon != null) {
                this.appIcon.updateImageView("", 0, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
                this.appIcon.setImageDrawable(null);
            }
            if (this.app_name != null) {
                this.app_name.setText(this.app.name);
            }
            // With an invalidater the rest of the content is filled in later, when the message is handled
            if (this.invalidater != null && !cleanIconCache) {
                this.invalidater.sendMessage(new ViewInvalidateMessage(0, appModel, new NormalCardInvalidateHandler(this)));
            } else {
                updateContent();
            }
        }
    }

    /**
     * The icon URL is taken from app.author, with app_default as the fallback resource. The button
     * gets its download key before its state is switched.
     */
    public void updateContent() {
        if (this.appIcon != null) {
            this.appIcon.updateImageView(this.app.author, R.drawable.app_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        }
        if (this.progress_btn != null) {
            AppConst.AppState state = AppRelateedInfoProcesser.getAppState(this.app);
            this.progress_btn.setKey(this.app.getDownloadKey());
            this.progress_btn.switchUIState(state);
        }
        // A negative id from AdapterHelper hides the label through setLableImage.
        setLableImage(AdapterHelper.getFlagIconResId(this.app, this.module_type));
    }
}
