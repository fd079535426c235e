package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @fileName:LiuliangKaRefreshEvent
 */
public class LiuliangKaRefreshEvent extends BaseEvent {
}
