package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:刷新订单详情
 * @fileName:OrderDetailRefreshEvent
 */
public class OrderDetailRefreshEvent extends BaseEvent {
}
