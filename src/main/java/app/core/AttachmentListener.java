/*
 * Abstract callback pair: subclasses define what happens when an Attachment is entered, through
 * onEnter, and exited, through onExit.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AttachmentListener {

    public AttachmentListener() {
        new AtomicReference<>();
    }

    public abstract void onEnter(Attachment windowId);
    
    public abstract void onExit(Attachment windowId);
}
