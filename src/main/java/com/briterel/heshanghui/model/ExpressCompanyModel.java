/*
 * Holds three String fields for one express company entry, all null until set.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ExpressCompanyModel extends BaseModel {

    public String _expresscompanyid;
    public String _expressname;
    public String _expresstype;

}
