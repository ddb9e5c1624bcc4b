package com.quavador.dca.entity.smproxy;

/**
 * Function of an appliance to open or close, named by its code.
 */
public class Function {

    private String functionCode;

    public Function(String functionCode) {
        this.functionCode = functionCode;
    }
}
