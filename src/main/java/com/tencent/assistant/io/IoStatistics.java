/*
 * Estimates transfer speed from timestamped samples. addSample turns each sample into a running
 * total in count, and computeSpeed compares the newest sample with the oldest of the last 300.
 */
package com.tencent.assistant.io;

import java.util.LinkedList;

import unnamed.TimeRange;

//用来计算瞬时网速(需要调用方先记录每次读取网络的时间戳)  
public class IoStatistics {

    //缓存的数据样本  
    private LinkedList samples;

    //计算平均速度使用的样本数  
    private int sampleWindow;

    public IoStatistics() {
        this.sampleWindow = 300;
        this.samples = new LinkedList();
    }

    public void addSample(TimeRange sample) {
        if (this.samples.size() > 0) {
            TimeRange prev = (TimeRange) this.samples.getLast();
            // For example, a previous total of 1000 and a start of 500 give 1500.
            sample.count = prev.count + sample.start;
        } else {
            sample.count = sample.start;
        }
        
        this.samples.add(sample);
    }

    public double computeSpeed() {
        int count = samples.size();

        if (count == 0) {
            return 0.0D;
        }

        TimeRange fTimeRange = null;

        if (this.sampleWindow > 0 && count >= this.sampleWindow) {
            fTimeRange = (TimeRange) this.samples.get(count - this.sampleWindow);
        } else {
            fTimeRange = (TimeRange) this.samples.get(0);
        }
        
        TimeRange lTimeRange = (TimeRange) this.samples.get(count - 1);
        if (lTimeRange == null) {
            return 0.0D;
        }

        long delim = lTimeRange.count - fTimeRange.count;
        long timeDiff = lTimeRange.end - fTimeRange.end;
        
        if (delim > 0 && timeDiff > 0) {
            // If count is in bytes and end in milliseconds, this is KB/s: 2048 over 1000 ms gives
            // 1000*2048/(1000*1024) = 2.0.
            double cospeed = (double) (1000L * delim) / (timeDiff * 1024L);
            return cospeed;
        }
        
        return 0.0D;
    }

}
