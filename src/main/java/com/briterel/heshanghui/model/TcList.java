/*
 * A BaseModel with String and float fields plus an isSelect flag; toString prints every field and
 * quotes the String values.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class TcList extends BaseModel {
    public String tc_id;
    public String tc_name;
    public float tc_price;
    public String tc_name_short ;
    public String shichang ;
    public String shengxiaoshijian ;

    public boolean isSelect = false;


    /**
     * The float tc_price prints unquoted, so a price of 9.9 appears as tc_price=9.9, while strings
     * appear as tc_id='x' and a null String as 'null'.
     */
    @Override
    public String toString() {
        return "TcList{" +
                "tc_id='" + tc_id + '\'' +
                ", tc_name='" + tc_name + '\'' +
                ", tc_price=" + tc_price +
                ", tc_name_short='" + tc_name_short + '\'' +
                ", shichang='" + shichang + '\'' +
                ", shengxiaoshijian='" + shengxiaoshijian + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
