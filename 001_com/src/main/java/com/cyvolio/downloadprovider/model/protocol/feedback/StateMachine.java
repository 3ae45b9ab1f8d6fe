/*
 * Abstract base; its protected constructor allows only subclasses to be created.
 */
package com.cyvolio.downloadprovider.model.protocol.feedback;

public abstract class StateMachine {

    protected StateMachine()
    {
    }

}
