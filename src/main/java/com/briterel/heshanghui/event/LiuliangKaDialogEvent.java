package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:流量卡 是否充值提示dialog
 * @fileName:LiuliangKaDialogEvent
 */
public class LiuliangKaDialogEvent extends BaseEvent {
}
