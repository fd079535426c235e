package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:请求订单详情
 * @fileName:LeaseDetailEvent
 */
public class LeaseDetailEvent extends BaseEvent {
}
