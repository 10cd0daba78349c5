/*
 * Wraps one ranked app entry: a section name, a flag, and either an AppDetail with a rank or a
 * SimpleAppModel. Instances are built only through the constructors and read through the getters
 * or public fields.
 */
package com.tencent.assistant.rank;

import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.jce.AppDetail;

import java.io.Serializable;

public class RankItemEntity implements Serializable {
    private AppDetail appDetail;
    private SimpleAppModel appModel;
    public boolean isFlagged;
    private String name;
    public int rank;

    public RankItemEntity() {
    }

    /**
     * Fills appDetail and rank and leaves appModel null.
     */
    public RankItemEntity(String name, AppDetail appDetail, int rank, boolean isFlagged) {
        this.name = name;
        this.appDetail = appDetail;
        this.rank = rank;
        this.isFlagged = isFlagged;
    }

    /**
     * Fills appModel and leaves appDetail null and rank at 0. Callers reading getAppDetail on such
     * an entry get null.
     */
    public RankItemEntity(String name, SimpleAppModel appModel, boolean isFlagged) {
        this.name = name;
        this.appModel = appModel;
        this.isFlagged = isFlagged;
    }

    public String getName() {
        return this.name;
    }

    public AppDetail getAppDetail() {
        return this.appDetail;
    }

    public SimpleAppModel getAppModel() {
        return this.appModel;
    }
}
