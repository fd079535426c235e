package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:添加成功激活通知
 * @fileName:ActivationNotificationEvent
 */
public class ActivationNotificationEvent extends BaseEvent {
}
