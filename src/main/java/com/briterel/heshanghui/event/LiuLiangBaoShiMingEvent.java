package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:流量包实名认证
 * @fileName:LiuLiangBaoShiMingEvent
 */
public class LiuLiangBaoShiMingEvent extends BaseEvent {
}
