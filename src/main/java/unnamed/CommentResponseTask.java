/*
 * Applies a comment-list response to its engine when run: it stores the context cookie and the
 * more-pages flag, registers a callback that reports the page, and passes the cookie on when more
 * pages remain.
 */
package unnamed;

import com.tencent.assistant.module.CommentDetailEngine;
import com.tencent.assistant.protocol.jce.GetCommentListResponse;

public class CommentResponseTask implements Runnable{
	
	final boolean hasMore;
	final int pageIndex;
	final GetCommentListResponse response;
	final CommentDetailEngine engine;

	public CommentResponseTask( CommentDetailEngine engine,GetCommentListResponse response,int pageIndex,boolean hasMore )
	{
		this.engine = engine;
		this.response = response;
		this.hasMore = hasMore;
		this.pageIndex = pageIndex;
	}

	@Override
	public void run()
	{
		// The cookie and flag are stored before the callback is registered, because the callback
		// reads both back from the engine.
		CommentDetailEngine.setCookie(engine,response.contextData );
		// Only a hasNext of 1 counts as more pages; 0 or 2 both give false.
		CommentDetailEngine.setHasMore(engine,response.hasNext == 1 );
		engine.registerCaller( new CommentResponseCallback( this ) );
		if ( CommentDetailEngine.isHasMore(engine) )
		{
			// The cookie just stored goes to the refresh task's setData only while more pages
			// remain.
			CommentDetailEngine.getRefreshTask(engine).setData(CommentDetailEngine.getCookie(engine) );
		}
	}
}
