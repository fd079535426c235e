package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:管理流量卡  首页刷新
 * @fileName:LiuliangKaGLRefreshEvent
 */
public class LiuliangKaGLRefreshEvent extends BaseEvent {
}
