/*
 * Holds a single String, _name, beyond whatever BaseModel supplies.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class StoreCaItemModel extends BaseModel {
    public String _name;
}
