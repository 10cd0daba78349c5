/*
 * Tells each comment-detail listener it is invoked with that a comment page finished loading,
 * forwarding the page index, page size and refresh flag.
 */
package unnamed;

import com.tencent.assistant.module.CommentDetailEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CommentDetailCallBack;

public class CommentDetailNotifier  implements CallbackHelper.Caller<CommentDetailCallBack> {

	final CommentDetailEngine engine;
	final int pageIndex;
	final int pageSize;
	final boolean refresh;

	@SuppressWarnings({ "unused", "unchecked" })
	public CommentDetailNotifier( CommentDetailEngine engine,int pageIndex,int pageSize, boolean refresh )
	{
		this.engine = engine;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.refresh = refresh;
	}

	@Override
	public void invoke( CommentDetailCallBack object )
	{
		// Comment fields are null, and the flag in the position CommentResponseCallback fills from
		// isHasMore is false, so listeners get an empty page.
		object.onCommentPageLoaded(pageIndex,pageSize, refresh, null, null, null, false, null );
	}

}
