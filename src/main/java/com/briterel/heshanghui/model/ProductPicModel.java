/*
 * One product picture record: SORT is an int, while ISDELETED, the ids and _picpath are Strings.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ProductPicModel extends BaseModel {
    public int SORT;
    public String PRODUCTID;
    public String PRODUCTPICID;
    public String ISDELETED;
    public String _picpath;

}
