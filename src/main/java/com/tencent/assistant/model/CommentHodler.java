/*
 * Holds a list of comments with a total count, a more-available flag, a byte cookie and a summary
 * switch that starts on.
 */
package com.tencent.assistant.model;

import java.util.ArrayList;

public final class CommentHodler
{
    public ArrayList comments = null;

    public boolean hasMore = false;

    public byte[] cookie = null;

    public int totalCount = 0;

    /* 是否显示评分摘要 */
    public boolean showSummary = true;

}
