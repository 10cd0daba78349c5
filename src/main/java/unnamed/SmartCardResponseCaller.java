/*
 * Delivers a successful smart card response. invoke casts the callback to SmartCardCallback, and
 * deliver passes the stored position, status 0, the response's cards, its page context and the
 * whole response.
 */
package unnamed;

import com.tencent.assistant.module.SmartCardEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.assistant.module.callback.SmartCardCallback;
import com.tencent.assistant.protocol.jce.GetSmartCardsResponse;

public class SmartCardResponseCaller implements Caller {
    final SmartCardEngine engine;
    final int position;
    final GetSmartCardsResponse response;

    public SmartCardResponseCaller(SmartCardEngine smartCardEngine, int position, GetSmartCardsResponse getSmartCardsResponse) {
        this.engine = smartCardEngine;
        this.position = position;
        this.response = getSmartCardsResponse;
    }

    @Override
    public void invoke(Object callback) {
        deliver((SmartCardCallback) callback);
    }

    public void deliver(SmartCardCallback smartCardCallback) {
        // The response is passed whole as well as split, so the callback also receives every field
        // beyond cards and pageContext.
        smartCardCallback.onSmartCardLoaded(this.position, 0, this.response.cards, this.response.pageContext, this.response);
    }
}
