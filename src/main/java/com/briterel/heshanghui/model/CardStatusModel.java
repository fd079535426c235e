/*
 * Holds a card status record: int states default to 0 and text fields default to null.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CardStatusModel extends BaseModel {

    public String iccid;
    public int status;
    public int is_realname;
    public String card_type;
    public String packageName;

    public String card_no;
    public String card_define_no;
    /**
     * balance is a float while cost_price is a String, so comparing the two needs parsing first.
     */
    public float balance;
    public String cost_price;
    public String package_type;
    public String package_type_id;
    public String prompts;
    public String JumpTips;
    public int JumpType;
    public String JumpUrl;

}
