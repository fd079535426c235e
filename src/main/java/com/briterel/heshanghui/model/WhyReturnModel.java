/*
 * A BaseModel that holds a Key string and an isSelect flag, which starts false.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class WhyReturnModel extends BaseModel {

    public boolean isSelect = false;
    public String Key ;
}
