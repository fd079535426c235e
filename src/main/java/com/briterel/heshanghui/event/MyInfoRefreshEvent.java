package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:发送修改成功后通知刷新个人信息
 * @fileName:MyInfoRefreshEvent
 */
public class MyInfoRefreshEvent extends BaseEvent {
}
