/*
 * Holds one entry of ExpressModel's list as a time String and a status String.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ExpressItemModel extends BaseModel {

    public String time;
    public String status;

}
