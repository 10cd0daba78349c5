/*
 * Builds a tab indicator view that shows a label and an icon over a given background, created in
 * the host's context. All three values are fixed at construction, so every indicator built by one
 * instance looks the same.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.assistant.component.BottomTabHost;
import com.tencent.assistant.component.TabView;
import com.tencent.qqappmarket.hd.R;

public class TextIconTabIndicator
  implements TabIndicatorFactory
{
  private final Drawable icon;
  private final CharSequence label;
  private final Drawable background;
  
  BottomTabHost host; 

  //标记参数未使用，转交私有构造器
  public TextIconTabIndicator(BottomTabHost host, CharSequence label, Drawable iconDrawable, Drawable backgroundDrawable, BottomTabHostKeyListener marker)
  {
    this(host, label, iconDrawable, backgroundDrawable);
  }

  private TextIconTabIndicator(BottomTabHost host, CharSequence label, Drawable iconDrawable, Drawable backgroundDrawable)
  {
	this.host = host;  
    this.label = label;
    this.icon = iconDrawable;
    this.background = backgroundDrawable;
  }

  @Override
  public View createIndicatorView()
  {
    // A new TabView is made on each call, so each call returns a separate indicator. The lookups
    // below need its layout to contain title_view and tab_icon, or they fail with a null
    // reference.
    View tabView = new TabView(host.getContext());

    ((TextView) tabView.findViewById(R.id.title_view)).setText(label);
    ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageDrawable(icon);
    // Applies the stored background drawable; if it is null, the view is left without a
    // background.
    tabView.setBackgroundDrawable(background);

    return tabView;
  }
}
