package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:购物车数量更新
 * @fileName:MainCartNumEvent
 */
public class MainCartNumEvent extends BaseEvent {
}
