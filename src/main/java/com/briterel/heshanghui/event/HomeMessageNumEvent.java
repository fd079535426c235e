package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:首页消息数量
 * @fileName:HomeMessageNumEvent
 */
public class HomeMessageNumEvent extends BaseEvent {
}
