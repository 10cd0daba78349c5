/*
 * On its own thread, sends the payload it is given to an Aurora endpoint named "aurora__root". The
 * request carries a token of 0, and the thread waits for one reply and then discards it.
 */
package unnamed;

import com.qq.AppService.AuthorReceiver;
import com.qq.aurora.AuroraClient;
import com.qq.aurora.AuroraRequest;

public class AuthorRootCheckThread extends Thread {

    final AuthorReceiver receiver;

    final String payload;

    public AuthorRootCheckThread(AuthorReceiver authorReceiver, String payload) {
        this.receiver = authorReceiver;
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
        // Close runs whether or not connect succeeded, so a failed connection is also released.
        auroraClient.close();
    }
}
