package com.briterel.heshanghui.base;

/**
 * Root of every EventBus event; subscribers take it in event(BaseEvent) and check the subtype.
 */
public class BaseEvent {
}
