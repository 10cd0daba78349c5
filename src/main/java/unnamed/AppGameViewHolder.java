/*
 * Caches three TXImageView references for one row built by AppGameAdapter. The public fields start
 * null and are assigned by whoever creates the holder.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.adapter.AppGameAdapter;
import com.tencent.assistant.component.txscrollview.TXImageView;

public class AppGameViewHolder {
    
    final AppGameAdapter adapter;
    
    public TXImageView imageView1;
    public TXImageView imageView2;
    public TXImageView imageView3;
    
    public AppGameViewHolder(AppGameAdapter adapter) {
        this.adapter = adapter;
    }
}
