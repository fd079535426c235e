/*
 * One specification option; all eight fields are Strings, including the _isqty flag, so it
 * compares as text.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class SpecificationModel extends BaseModel {

    public String _specificationid;
    public String _isqty;
    public String _title;
    public String PRODUCTID;
    public String SPECIFICATIONTYPEID;
    public String ID;
    public String CREATEDATE;
    public String ISDELETED;

}
