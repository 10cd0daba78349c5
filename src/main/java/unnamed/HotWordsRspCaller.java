/*
 * Delivers received hot words to one listener: invoke casts the untyped callback, and deliver
 * passes code 0 with the response's hotWords field.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HDSearchHotWordsCallback;
import com.tencent.qqappmarket.hd.jce.GetSearchHotWordsRsp;
import com.tencent.qqappmarket.hd.module.HDSearchHotWordsEngine;

public class HotWordsRspCaller implements CallbackHelper.Caller {
   final HDSearchHotWordsEngine engine;
   final GetSearchHotWordsRsp rsp;

   public HotWordsRspCaller(HDSearchHotWordsEngine engine, GetSearchHotWordsRsp rsp) {
      this.engine = engine;
      this.rsp = rsp;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((HDSearchHotWordsCallback)callback);
   }

   public void deliver(HDSearchHotWordsCallback callback) {
      // Code 0 is shared with the empty caller; only the second argument differs between them.
      callback.onHotWordsLoaded(0, this.rsp.hotWords);
   }
}
