/*
 * A BaseModel that pairs an isSelect flag, false by default, with a name.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class TestModel extends BaseModel {
    public boolean isSelect;
    public String name;
}
