package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:流量包实名成功
 * @fileName:LiuLiangBaoShiMingChengGongEvent
 */
public class LiuLiangBaoShiMingChengGongEvent extends BaseEvent {
}
