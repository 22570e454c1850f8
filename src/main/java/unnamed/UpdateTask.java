package unnamed;

/** The work of an update: check() tells whether there is one, run() performs it. */
public abstract class UpdateTask {

    protected abstract boolean check() throws Exception;

    protected abstract void run() throws Exception;
}
