package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:刷新订单列表
 * @fileName:OrderListRefreshEvent
 */
public class OrderListRefreshEvent extends BaseEvent {
}
