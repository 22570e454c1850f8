package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * The game page as the game's bridge (CocosInterfaceImpl) sees it: its activity, the layer over the game that holds
 * feed ads, and the engine's GL thread, where answers to the game run.
 */
public interface GamePage extends ICocosFragment {

    Activity getActivity();

    FeedAdContainerView getContainer();

    void runOnGlThread(Runnable runnable);
}
