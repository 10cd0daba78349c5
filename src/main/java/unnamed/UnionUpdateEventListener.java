/*
 * Connects UI events to the engine given at construction. handleUIEvent calls requestUpdateInfo on
 * that engine once for each message that passes the switch.
 */
package unnamed;

import android.os.Message;

import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.module.GetUnionUpdateInfoEngine;

public class UnionUpdateEventListener
  implements UIEventListener
{
  final GetUnionUpdateInfoEngine engine;

  public UnionUpdateEventListener(GetUnionUpdateInfoEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void handleUIEvent(Message msg)
  {
    // Only event 1034 triggers requestUpdateInfo. Every other event is ignored.
    switch (msg.what)
    {
    default:
      return;
    case 1034:
    }
    this.engine.requestUpdateInfo();
  }
}
