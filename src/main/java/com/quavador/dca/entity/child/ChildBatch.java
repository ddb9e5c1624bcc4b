package com.quavador.dca.entity.child;

/**
 * A child content batch.
 */
public class ChildBatch {
}
