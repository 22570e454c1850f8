/*
 * Hook that reports whether a given run object should be intercepted.
 */
package unnamed;

public interface RunInterceptor<T> {
    public boolean interceptRun(T run);

}
