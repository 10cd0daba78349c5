package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.assistant.category.CategoryIndexAdapter;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.qqappmarket.hd.jce.Banner;

/**
 * A banner of the category index: opens its link (the banner is the view's tag). A banner
 * without a link does nothing.
 */
public class CategoryAdapterClickListener implements View.OnClickListener {

    final CategoryIndexAdapter adapter;

    public CategoryAdapterClickListener(CategoryIndexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        Context context = CategoryIndexAdapter.accessContext(this.adapter);
        if (!(tag instanceof Banner) || context == null || TextUtils.isEmpty(((Banner) tag).toUrl)) {
            return;
        }
        Intent intent = new Intent(context, LinkProxyActivity.class);
        intent.setData(Uri.parse(((Banner) tag).toUrl));
        context.startActivity(intent);
    }
}
