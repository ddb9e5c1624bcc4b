package com.quavador.dca.resource.bean.radio;

/**
 * A live radio category. The id is the category id getRadio takes.
 */
public class RadioCategory {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
