/*
 * Sign-in summary with counts, ad score flags and a List of SignLogListModel days. Days and Score
 * are Strings, while the ad fields and FlowScore are ints, whereas MyInfoModel keeps FlowScore as
 * a String.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class SignLogModel extends BaseModel {
    public String Info;//": "七天后继续签到得4红包", 文案
    public String Days;//": "1", 签到天数
    public String Score;//": "2", 签到积分
    public int AdScoreCount;//": 1, AdPicScore元素的数量
    public int AdEnable;//": 0, 今天是否有广告积分 0表示无，1表示有
    public int AdScore;//": 0, 广告集体
    public int IsMessage;//是否有新消息1是0否
    public int IsSign;//": 1, // 是否签到
    public List<SignLogListModel> List;
    public int FlowScore;

}
