/*
 * Adds a list of SimpleContactModel contacts to the common status fields.
 */
package com.fenlavo.netone.models.response;

import com.fenlavo.netone.models.SimpleContactModel;

import java.util.List;

public class GetNotifyContactRes extends BaseResponse {

    public List<SimpleContactModel> contacts;

}
