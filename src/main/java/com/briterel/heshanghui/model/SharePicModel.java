/*
 * One share picture: its own id, a path and the product id, all Strings.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class SharePicModel extends BaseModel {

    public String _productsharepicid;
    public String _productsharepicpath;
    public String _productid;

}
