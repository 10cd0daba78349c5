/*
 * Delivers a received chicken-essence response to one listener: invoke casts the untyped callback,
 * and deliver passes code 0 with the response's words field.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.ChickenEssenceCallback;
import com.tencent.qqappmarket.hd.jce.GetChickenEssenceRsp;
import com.tencent.qqappmarket.hd.module.GetChickenEssenceEngine;

public class ChickenEssenceRspCaller implements CallbackHelper.Caller {
   final GetChickenEssenceEngine engine;
   final GetChickenEssenceRsp rsp;

   public ChickenEssenceRspCaller(GetChickenEssenceEngine engine, GetChickenEssenceRsp rsp) {
      this.engine = engine;
      this.rsp = rsp;
   }

   @Override
   public void invoke(Object callback) {
      this.deliver((ChickenEssenceCallback)callback);
   }

   public void deliver(ChickenEssenceCallback callback) {
      // Code 0 is shared with the empty caller, so only the second argument tells them apart; a
      // null rsp throws NullPointerException here.
      callback.onChickenEssenceLoaded(0, this.rsp.words);
   }
}
