/*
 * Records a user name and device model as three tab-separated values, the first being the creation
 * time shifted by StatisticManager.timeOffset. A null or empty value is written as the literal
 * "null", so an unset userName gives "<time>\tnull\t<model>".
 */
package com.qq.st;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NetUserStatisticItem extends StatisticItem {

    public String userName;
    public String deviceModel; // 设备型号

    public NetUserStatisticItem() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        long time = System.currentTimeMillis() - StatisticManager.timeOffset;
        if (dateFormat != null) {
            payload = dateFormat.format(new Date(time));
        }
        deviceModel = Build.MODEL;
    }
    
    public String buildReport() {
        StringBuffer sb = new StringBuffer(super.buildPrefix());
        if (payload != null && payload.length() > 0) {
            sb.append(payload);
        } else {
            sb.append("null");
        }
        
        sb.append("\t");
        if (userName != null && userName.length() > 0) {
            sb.append(userName);
        } else {
            sb.append("null");
        }
        
        sb.append("\t");
        if (deviceModel != null && deviceModel.length() > 0) {
            sb.append(deviceModel);
        } else {
            sb.append("null");
        }
        return sb.toString();
    }
}
