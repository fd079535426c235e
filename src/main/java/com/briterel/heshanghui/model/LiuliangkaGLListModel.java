/*
 * Holds two String fields for one list entry, both null until set.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangkaGLListModel extends BaseModel {

    public String _liuliangkaid;
    public String _mobile;
}
