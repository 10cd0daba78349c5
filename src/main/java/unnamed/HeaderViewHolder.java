package unnamed;

import android.widget.TextView;

import com.tencent.assistant.category.CategoryIndexAdapter;

/**
 * The title and "more" texts of a group header in the category index, kept as the header's tag.
 */
public class HeaderViewHolder {

    final CategoryIndexAdapter adapter;

    public TextView titleText;
    public TextView moreText;

    public HeaderViewHolder(CategoryIndexAdapter adapter) {
        this.adapter = adapter;
    }
}
