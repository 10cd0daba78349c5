/*
 * Holds raw comment bytes for an engine, with a state of 0 when empty, 1 once bytes are set and
 * parsed, and 2 once loaded; setData resets everything before parsing.
 */
package unnamed;

import com.tencent.assistant.module.CommentDetailEngine;
import com.tencent.assistant.protocol.jce.GetCommentListResponse;

public class CommentDataHolder {
	
	final CommentDetailEngine engine;
	private int state;
	private int parseResult;
	private byte[] data;
	private GetCommentListResponse response;

	public CommentDataHolder(CommentDetailEngine engine)
	{
		this.engine = engine;
		state = 0;
		// -1 means no parse has run yet, and reset restores it.
		parseResult = -1;
	}

	public void setData( byte[] byteData )
	{
		// Null or zero-length input is ignored, which leaves the earlier data, result and state as
		// they were.
		if ( byteData != null && byteData.length != 0 )
		{
			reset();
			state = 1;
			data = byteData;
			// The engine's loadComments produces the parse outcome, which getParseResult returns
			// later.
			parseResult = CommentDetailEngine.loadComments(engine,data );
		}
	}

	public int getParseResult()
	{
		return parseResult;
	}

	public void reset()
	{
		parseResult = -1;
		data = null;
		response = null;
		state = 0;
	}

	public void setResponse(GetCommentListResponse resp )
	{
		response = resp;
		state = 2;
	}

	public void markLoaded()
	{
		// Like setResponse, this moves the state to 2 without touching data or parseResult.
		state = 2;
	}
}
