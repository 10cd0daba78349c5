/*
 * Comparator that orders NetworkFlowStatisticItem records by startTime. The service is stored but
 * not read.
 */
package unnamed;

import com.qq.st.NetworkFlowStatisticItem;
import com.tencent.assistant.service.StatisticService;

import java.util.Comparator;

/**
 * Orders traffic records by the time their counting began, oldest first.
 */
public class NetworkFlowComparator implements Comparator {
    final StatisticService service;

    public NetworkFlowComparator(StatisticService service) {
        this.service = service;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        long left = ((NetworkFlowStatisticItem) lhs).startTime;
        long right = ((NetworkFlowStatisticItem) rhs).startTime;
        // Explicit comparison instead of subtraction keeps the int result right for any long
        // times. Equal times give 0.
        return left < right ? -1 : (left == right ? 0 : 1);
    }
}
