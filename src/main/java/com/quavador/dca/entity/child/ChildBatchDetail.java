package com.quavador.dca.entity.child;

/**
 * Data of one page of a child content batch.
 */
public class ChildBatchDetail {
}
