/*
 * Delivers a loaded-comment notice carrying a fixed page index and page size to each
 * comment-detail listener it is invoked with.
 */
package unnamed;

import com.tencent.assistant.module.CommentAppEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CommentDetailCallBack;

public class CommentAppCallback  implements CallbackHelper.Caller<CommentDetailCallBack> {
	
	final CommentAppEngine engine;
	final int pageIndex;
	final int pageSize;

	@SuppressWarnings({ "unused", "unchecked" })
	public CommentAppCallback( CommentAppEngine engine,int pageIndex,int pageSize )
	{
		this.engine = engine;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public void invoke( CommentDetailCallBack object )
	{
		// The third argument is null, so listeners receive only the page position and no comment
		// data.
		object.onCommentDetailLoaded( pageIndex,pageSize, null );
	}
}
