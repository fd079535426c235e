package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @fileName:CartRefreshEvent
 */
public class CartRefreshEvent extends BaseEvent {
}
