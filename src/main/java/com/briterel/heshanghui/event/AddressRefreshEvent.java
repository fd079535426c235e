package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:发送修改成功后通知地址刷新
 * @fileName:AddressRefreshEvent
 */
public class AddressRefreshEvent extends BaseEvent {
}
