/*
 * Holds four String fields for one history entry; sum is a String, not a number.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangKaHisModel extends BaseModel {

    public String ord_no;
    public String sum;
    public String time;
    public String record_name;

}
