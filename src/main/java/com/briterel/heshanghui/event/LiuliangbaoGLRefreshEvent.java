package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:管理流量包刷新
 * @fileName:LiuliangbaoGLRefreshEvent
 */
public class LiuliangbaoGLRefreshEvent extends BaseEvent {
}
