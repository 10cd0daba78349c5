/*
 * Plain holder for a group heading: a Union record, a title text and a type code.
 */
package com.tencent.assistant.activity.fragment.model;

import com.tencent.qqappmarket.hd.jce.Union;

public class HomeGroupInfo {
    public Union unionInfo;
    public String title;
    public int type;
}
