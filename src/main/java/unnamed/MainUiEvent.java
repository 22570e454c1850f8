package unnamed;

/**
 * An event that MainSubscriberIndex lists for MainActivity (main thread); nothing in the tree posts it, so MainActivity
 * has no subscriber for it.
 */
public class MainUiEvent {
}
