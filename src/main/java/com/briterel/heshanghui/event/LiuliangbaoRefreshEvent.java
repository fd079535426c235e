package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @fileName:LiuliangbaoRefreshEvent
 */
public class LiuliangbaoRefreshEvent extends BaseEvent {
}
