package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:刷新归还列表
 * @fileName:ReturnListRefreshEvent
 */
public class ReturnListRefreshEvent extends BaseEvent {
}
