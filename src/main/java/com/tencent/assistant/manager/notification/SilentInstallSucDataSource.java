/*
 * Holds package names and app names of silently installed apps in insertion order, with lookups by
 * package name and helpers that build one joined display string or return the sole package.
 */
package com.tencent.assistant.manager.notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SilentInstallSucDataSource {
    /**
     * A synchronized LinkedHashMap, so single calls are synchronized and iteration follows first
     * insertion; putting a package again replaces its name but keeps its position.
     */
    private Map apps;

    public SilentInstallSucDataSource()
    {
        apps = Collections.synchronizedMap(new LinkedHashMap());
    }

    public int size()
    {
        return apps.size();
    }

    public boolean isEmpty()
    {
        return apps.isEmpty();
    }

    public void clear()
    {
        if(apps != null)
            apps.clear();
    }

    public void put(String packageName, String appName)
    {
        apps.put(packageName, appName);
    }

    public boolean contains(String packageName)
    {
        return apps.containsKey(packageName);
    }

    public boolean remove(String packageName)
    {
        return apps.remove(packageName) != null;
    }

    /**
     * Joins the names in insertion order with the ideographic comma U+3001 and no trailing
     * separator, so names A and B give A、B; returns null when nothing is held.
     */
    public String getAppNames()
    {
        String s;
        if(apps == null || apps.isEmpty())
        {
            s = null;
        } else
        {
            StringBuilder builder = new StringBuilder();
            List list = new ArrayList(apps.values());
            int i = list.size();
            int j = 0;
            do
            {
                if(j >= i)
                    break;
                builder.append((String)list.get(j));
                if(j != i - 1)
                    builder.append("\u3001");
                j++;
            } while(true);
            s = builder.toString();
        }
        return s;
    }

    /**
     * Returns a package name only when exactly one entry is held; returns null for zero or for
     * several entries.
     */
    public String getSinglePackageName()
    {
        String s;
        if(apps.size() != 1)
        {
            s = null;
        } else
        {
            Set set = apps.keySet();
            s = (String)set.iterator().next();
        }
        return s;
    }
}
