/*
 * Reports the page that a CommentResponseTask has processed to a listener, reading the task's
 * fields each time invoke runs.
 */
package unnamed;

import com.tencent.assistant.module.CommentDetailEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CommentDetailCallBack;

class CommentResponseCallback implements CallbackHelper.Caller<CommentDetailCallBack> {
	
	final CommentResponseTask task;

	CommentResponseCallback( CommentResponseTask task )
	{
		this.task = task;
	}

	@Override
	public void invoke( CommentDetailCallBack object )
	{
		// Page size is always 0 here; the second flag and the cookie come back from the engine,
		// where the task's run stored them.
		object.onCommentPageLoaded( task.pageIndex, 0, task.hasMore, 
				task.response.lastComment, task.response.commentList, 
				task.response.selectedCommentList,
				CommentDetailEngine.isHasMore(task.engine),
				CommentDetailEngine.getCookie(task.engine) );
	}
}
