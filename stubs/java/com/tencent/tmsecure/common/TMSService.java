// Stand-in for the outside phone-security SDK (com.tencent.tmsecure): the service an app declares
// for the SDK; it offers no binding here.
package com.tencent.tmsecure.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TMSService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
