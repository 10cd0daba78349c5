/*
 * Serializable pair of a rank name and the app model shown under it; both fields are set only
 * through the two-argument constructor and read through getters.
 */
package com.tencent.assistant.rank;

import com.tencent.assistant.model.SimpleAppModel;

import java.io.Serializable;

/**
 * 榜单 Bean
 */
public class RankSimpleEntity implements Serializable {
    
    private String name;
    
    private SimpleAppModel appModel;
    
    public RankSimpleEntity () {
        
    }
    
    public RankSimpleEntity (String name,SimpleAppModel appModel) {
        this.name = name;
        this.appModel = appModel;
    }

    public String getName() {
        return name;
    }

    public SimpleAppModel getAppModel() {
        return appModel;
    }
    
    
    

}
