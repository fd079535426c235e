/*
 * Holds one package option with a float price, an int id, text fields and an isSelect flag that
 * starts false.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangbaoPackageBean extends BaseModel {

    public float price;
    public String tc_name;
    public String tc_name_short;
    public String tc_type;
    public int tc_id;
    public boolean isSelect = false;

}
