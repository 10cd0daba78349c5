package unnamed;

import com.tencent.assistant.category.CategoryIndexAdapter;
import com.tencent.assistant.component.txscrollview.TXImageView;

/**
 * The three banner images of a banner row in the category index, kept as the row's tag.
 */
public class BannerViewHolder {

    final CategoryIndexAdapter adapter;

    public TXImageView leftImage;
    public TXImageView centerImage;
    public TXImageView rightImage;

    public BannerViewHolder(CategoryIndexAdapter adapter) {
        this.adapter = adapter;
    }
}
