/*
 * Holds four String fields for one history entry, and tc_price among them needs parsing before
 * arithmetic.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangbaoHisBean extends BaseModel {

    public String endTime;
    public String chargeTime;
    public String tc_price;
    public String tcName;

}
