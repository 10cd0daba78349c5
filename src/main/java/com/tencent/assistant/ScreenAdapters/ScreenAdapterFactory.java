/*
 * Turns a config into a computed scale. applyConfig asks the config for an adapter class name,
 * creates that class by reflection and runs its computeSize, which writes the scale back into the
 * config. One factory instance is created lazily on first use.
 */
package com.tencent.assistant.ScreenAdapters;

import android.text.TextUtils;

public class ScreenAdapterFactory
{
    private static ScreenAdapterFactory instance = null;

    public static ScreenAdapterFactory getInstance()
    {
        if (instance == null)
        {
            instance = new ScreenAdapterFactory();
        }
        return instance;
    }

    public boolean applyConfig(IScreenAdapterConfig conf)
    {
        boolean s = false;
        do
        {
            if (conf == null) break;
            String adapterName = conf.getAdapterName();
            // A null config or an empty name returns false without creating anything.
            if (TextUtils.isEmpty(adapterName)) break;

            Class cls = null;
            ScreenAdapterBase adapter = null;
            try
            {
                cls = Class.forName(adapterName);
                // newInstance needs an accessible no-argument constructor. A missing class or a
                // failed construction is printed and leaves adapter null.
                adapter = (ScreenAdapterBase) (cls != null ? cls.newInstance() : null);
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            if (adapter != null)
            {
                adapter.computeSize(conf);
            }
            // Reached even when no adapter was created, so true means only that the config and the
            // name were present, not that a scale was computed.
            s = true;
        }
        while (false);
        return s;
    }
}
