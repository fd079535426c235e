package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class ProToSpecModel extends BaseModel {

    /**
     * ID :
     * _productid :
     * _title :
     * _ptsid :
     * _specificationtypeid :
     * CREATEDATE :
     * ISDELETED :
     */

    public String ID;
    /**
     * All fields are strings, including the ids and the delete flag.
     */
    public String _productid;
    public String _title;
    public String _ptsid;
    public String _specificationtypeid;
    public String CREATEDATE;
    public String ISDELETED;
    /**
     * _specificationid :
     * _title :
     * _isqty :
     * _productid :
     * _specificationtypeid :
     * CREATEDATE :
     * ISDELETED :
     */

    public List<SpecificationModel> _specification;
    /**
     * Local field for the specification the user picked within this group; the server does not
     * send it.
     */
    public String selectSpecificationID;
}
