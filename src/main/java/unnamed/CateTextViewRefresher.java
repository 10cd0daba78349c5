/*
 * Runnable that puts the text view held by its AppCateAnimatorListener into the loading state when
 * run.
 */
package unnamed;

import com.tencent.assistant.component.AppCateTextView;

class CateTextViewRefresher implements Runnable {
  final AppCateAnimatorListener owner;
  
  CateTextViewRefresher(AppCateAnimatorListener listener) {
    this.owner = listener;
  }
  
  @Override
  public void run() {
    AppCateTextView.setLoading(this.owner.textView, true);
  }
}
