/*
 * Declares no members, so an instance carries only what BaseModel provides.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LlbGlModel extends BaseModel {

}
