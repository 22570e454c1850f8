package unnamed;

/** A fragment that hosts the Cocos game: the game decides whether it takes the back press and hears resume/pause. */
public interface ICocosFragment {

    void enableOnBackPressed(boolean takeOverBackPressed);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
