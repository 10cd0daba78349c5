/*
 * An empty abstract base that adds nothing to GridListAdapterBase.
 */
package com.tencent.assistant.appmgrlocal;

import com.tencent.assistant.category.GridListAdapterBase;

public abstract class ManagerBaseAdapter extends GridListAdapterBase
{
}
