package unnamed;

import com.tencent.assistant.sdk.RequestHandler;
import com.tencent.assistant.sdk.SDKSupportService;
import com.tencent.assistant.sdk.remote.BaseService;
import com.tencent.assistant.sdk.remote.SDKActionCallback;

/**
 * The binder SDKSupportService hands to SDK clients; every call goes to RequestHandler with the
 * service's protocol version.
 */
public class SdkSupportStub extends BaseService.Stub {

    final SDKSupportService service;

    public SdkSupportStub(SDKSupportService service) {
        this.service = service;
    }

    /**
     * Registers the client's callback under its cookie; crypto is the cookie's encrypted time.
     * 1 on success, 2 on refusal.
     */
    @Override
    public int registerCallbackFor(String cookie, String crypto, SDKActionCallback callback) {
        return RequestHandler.getInstance().handleRequest(this.service.getProtocolVersion(), this.service.getClass().getName(), cookie, crypto, callback);
    }

    /**
     * A callback is registered only with a cookie (registerCallbackFor); this one-argument call
     * releases it. 1 on success, 2 when it was not registered.
     */
    @Override
    public int registerCallback(SDKActionCallback callback) {
        return RequestHandler.getInstance().unregisterCallback(callback);
    }

    /**
     * Queues the request; its result comes back through the cookie's callback.
     */
    @Override
    public void pushData(String cookie, byte[] data) {
        RequestHandler.getInstance().enqueueRequest(this.service.getProtocolVersion(), this.service, this.service.getClass().getName(), cookie, data);
    }

    /**
     * Answers the request at once.
     */
    @Override
    public byte[] sendData(String cookie, byte[] data) {
        return RequestHandler.getInstance().resolveData(this.service.getProtocolVersion(), this.service, this.service.getClass().getName(), cookie, data);
    }
}
