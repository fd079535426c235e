/*
 * Holds only SPECIFICATIONID; any other spec keys have no field here.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class Speclist extends BaseModel {

    public String SPECIFICATIONID;

}
