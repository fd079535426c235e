/*
 * Holds one brand as an int id, which is 0 until set, and a name String.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class BrandModel extends BaseModel {

    public int _brandid;
    public String _brandname;

}
