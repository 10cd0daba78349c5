// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): one result record, a
// JSON object of named values.
package com.tencent.tmsecurelite.commom;

import org.json.JSONObject;

public class DataEntity extends JSONObject {

    public DataEntity() {
        super();
    }
}
