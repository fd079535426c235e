/*
 * Two Strings, info and title, describing one sign-in reward.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class SignRewardModel extends BaseModel {
    public String info;//": "签到领取5元红包",
    public String title;//": "新人签到专享"
}
