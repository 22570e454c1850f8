/*
 * Start, stop, pause and resume operations that the reminder timers share.
 */
package unnamed;

public interface Scheduler {

    void start2();

    void cancel();

    void resume();

    void pause();

}
