/*
 * Holds four public fields; money is an int while manjianmoney is a String.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CouponTestModel extends BaseModel {

    public int money;
    public String type;
    public String manjianmoney;
    public String shijianfanwei;

}
