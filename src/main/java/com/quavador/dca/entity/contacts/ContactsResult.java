package com.quavador.dca.entity.contacts;

import java.util.List;

/**
 * Family contact list returned by family/list.
 */
public class ContactsResult {

    private List<ContactsBean> list;

    public List<ContactsBean> getList() {
        return list;
    }
}
