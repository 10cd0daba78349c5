// Stand-in for the outside phone-security SDK (com.tencent.tmsecure): hands out one instance of
// each manager class.
package com.tencent.tmsecure.common;

import java.util.HashMap;

public class ManagerCreator {

    private static final HashMap<Class, Object> MANAGERS = new HashMap<Class, Object>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getManager(Class<T> managerClass) {
        Object manager = MANAGERS.get(managerClass);
        if (manager == null) {
            try {
                manager = managerClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no manager " + managerClass.getName(), e);
            }
            MANAGERS.put(managerClass, manager);
        }
        return (T) manager;
    }
}
