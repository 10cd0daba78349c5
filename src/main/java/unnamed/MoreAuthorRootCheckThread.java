/*
 * On a separate thread, connects to the Aurora endpoint "aurora__root" and sends a token-0 request
 * whose payload is the string given to the constructor. It waits for a single response and ignores
 * it, then closes the client in every case.
 */
package unnamed;

import com.qq.AppService.MoreAuthorReceiver;
import com.qq.aurora.AuroraClient;
import com.qq.aurora.AuroraRequest;

public class MoreAuthorRootCheckThread extends Thread {

    final MoreAuthorReceiver receiver;

    final String payload;

    public MoreAuthorRootCheckThread(MoreAuthorReceiver moreAuthorReceiver, String payload) {
        this.receiver = moreAuthorReceiver;
        this.payload = payload;
    }

    @Override
    public void run() {
        super.run();
        AuroraClient auroraClient = new AuroraClient();
        if (auroraClient.connect("aurora__root")) {
            AuroraRequest request = AuroraRequest.createWithToken(0);
            request.payload = this.payload;
            auroraClient.sendRequest(request);
            auroraClient.receiveResponse();
        }
        auroraClient.close();
    }
}
