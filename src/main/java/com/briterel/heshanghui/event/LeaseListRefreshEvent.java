package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:刷新租赁列表
 * @fileName:LeaseListRefreshEvent
 */
public class LeaseListRefreshEvent extends BaseEvent {
}
