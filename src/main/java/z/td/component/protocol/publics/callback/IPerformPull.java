package z.td.component.protocol.publics.callback;

/**
 * Lets a screen take over a pull of its paged list before the default handling (reload the first
 * page on a pull down, load the next page on a pull up).
 */
public interface IPerformPull {

    /** The list was pulled down from its top. */
    int PULL_DOWN = 1;

    /** The list was pulled up from its end. */
    int PULL_UP = 2;

    /**
     * @param mode {@link #PULL_DOWN} or {@link #PULL_UP}
     * @return true when the screen handled the pull itself, false for the default handling
     */
    boolean onPull(int mode);
}
