package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @fileName:ProductDetailRefreshEvent
 */
public class ProductDetailRefreshEvent extends BaseEvent {
}
