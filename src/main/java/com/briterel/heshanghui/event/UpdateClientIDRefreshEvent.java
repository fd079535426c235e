package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @fileName:UpdateClientIDRefreshEvent
 */
public class UpdateClientIDRefreshEvent extends BaseEvent {
}
