/*
 * Lets implementing objects store and report an integer entity id.
 */
package com.telbedex.client;

public interface DebuffLabelHolder {
    int telbedex$entityId();

    void telbedex$setEntityId(int id);
}
