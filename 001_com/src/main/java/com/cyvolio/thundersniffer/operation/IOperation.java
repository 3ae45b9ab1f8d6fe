/*
 * Abstract base for operations with cancelled, finished and executing flags. execute wraps the
 * subclass's onExecute in the executing flag, while start, finish and cancel are left to
 * subclasses.
 */
package com.cyvolio.thundersniffer.operation;

public abstract class IOperation {

    protected boolean mCancelled = false;
    protected boolean mFinished = false;
    protected boolean mExecuting = false;

    public final boolean isCancelled() {
        return mCancelled;
    }

    public final synchronized void setCancelled(boolean cancelled) {
        mCancelled = cancelled;
    }

    public final boolean isFinished() {
        return mFinished;
    }


    public final synchronized void setFinished(boolean finished) {
        mFinished = finished;
    }

    public final boolean isExecuting() {
        return mExecuting;
    }

    protected final synchronized void setExecuting(boolean executing) {
        mExecuting = executing;
    }

    /**
     * True only when the operation is neither finished nor cancelled. execute itself does not
     * check this.
     */
    public boolean canExecute() {
        return !isFinished() && !isCancelled();
    }

    public final void execute() {
        setExecuting(true);

        // If onExecute throws, the executing flag is left true.
        onExecute();

        setExecuting(false);
    }


    abstract public void start();

    abstract public void finish();

    abstract public void cancel();

    abstract public void onExecute();


}
