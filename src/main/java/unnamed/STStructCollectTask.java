package unnamed;

import com.tencent.assistant.st.BaseSTManager;
import com.tencent.assistant.st.STListener;
import com.tencent.assistant.st.STStruct;

import java.util.ArrayList;
import java.util.List;

public class STStructCollectTask implements Runnable {

    final BaseSTManager manager;

    public STStructCollectTask(BaseSTManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList reportItemList = new ArrayList<>();
        List infoList = new ArrayList<>();

        // 先遍历已有的 STListener，然后执行 buildStruct 收集数据
        for (STListener l : (List<STListener>) BaseSTManager.getManagers(manager)) {
            STStruct struct = l.buildStruct();
            if (struct != null) {
                reportItemList.add(struct.reportItem);
                infoList.addAll(struct.items);
            }
        }

        // 再根据类名反射创建 STListener，然后执行 buildStruct 收集数据
        for (String temp : (List<String>) BaseSTManager.getClassNames(manager)) {
            // Each class name is instantiated through its no-arg constructor; any failure, or a
            // class that is not an STListener, skips that name without stopping the loop.
            try {
                Class c = Class.forName(temp);
                Object o = c.newInstance();

                if (o instanceof STListener) {
                    STListener l = (STListener) o;
                    STStruct struct = l.buildStruct();
                    if (struct != null) {
                        reportItemList.add(struct.reportItem);
                        infoList.addAll(struct.items);
                    }
                }
            } catch (ClassNotFoundException cnfe) {
            } catch (IllegalAccessException iae) {
            } catch (InstantiationException ie) {
            } catch (Exception e) {
            }
        }

        // Nothing is reported or stored when no listener returned a struct.
        if (reportItemList.size() > 0) {
            int seq = BaseSTManager.getEngine(manager).reportStat(reportItemList);
            BaseSTManager.getPendingItems(manager).put(seq, infoList);
        }
    }
}
