/*
 * Redraws the size of cards tagged with a package name. requestSizeUpdate wraps the name in a
 * message with code 0x1001 and sends it through the invalidater if one is set, or passes it
 * straight to the handler. onMessage acts only on that code with a String payload: it finds the
 * views tagged with the name and calls updateSize on each.
 */
package com.tencent.assistant.appmgrlocal;

import android.text.TextUtils;

import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;

import java.util.List;

import unnamed.AppMgrUIInvalidateHandler;

public class AppMgrUIUpdater extends AdapterAppUIUpdater
{

    ViewInvalidateMessageHandler handler;
    private final int messageWhat = 4097;
    protected IViewInvalidater invalidater;

    public AppMgrUIUpdater()
    {
        // The handler is given this updater.
        handler = new AppMgrUIInvalidateHandler(this);
    }

    public void setInvalidater(IViewInvalidater viewInvalidater)
    {
        invalidater = viewInvalidater;
    }

    /**
     * An empty name, or a name with no tagged views, does nothing; each view found must implement
     * IAppUIUpdateForMgr for the cast to hold.
     */
    private void updateSizes(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            List list = findViewsByTag(s);
            if (list != null && list.size() > 0)
            {
                for (IAppUIUpdateForMgr view : (List<IAppUIUpdateForMgr>)list)
                    view.updateSize();
            }
        }
    }

    public void onMessage(ViewInvalidateMessage viewInvalidateMessage)
    {
        // 4097 is the same value as 0x1001 used in requestSizeUpdate; other codes and non-String
        // payloads are ignored.
        if (viewInvalidateMessage.what == 4097 && (viewInvalidateMessage.params instanceof String))
            updateSizes((String)viewInvalidateMessage.params);
    }

    public void requestSizeUpdate(String s)
    {
        ViewInvalidateMessage viewInvalidateMessage = new ViewInvalidateMessage(0x1001, s, handler);
        // Without an invalidater the handler runs immediately on the calling thread.
        if (invalidater != null)
        {
            invalidater.sendMessage(viewInvalidateMessage);
            return;
        } else
        {
            handler.handleMessage(viewInvalidateMessage);
            return;
        }
    }
}
