// Stand-in for the game module's ICocosService provider: the module with the Cocos engine and the game's scripts is
// not in the app's sources and can't be had (native engine). The real provider hands events and scripts to the engine,
// which runs them in the game; here they wait, in the order they came, for the host that plays the engine to read.
package cocosgame;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CocosGameService implements ICocosService {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<String> scripts = new CopyOnWriteArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void dispatchEvent(String event) {
        events.add(event);
    }

    @Override
    public void sendToGame(String script) {
        scripts.add(script);
    }

    /** The page's events (resume, pause, back press) the game got so far. */
    public List<String> getEvents() {
        return events;
    }

    /** The scripts the game got so far: the bridge's answers and ad events. */
    public List<String> getScripts() {
        return scripts;
    }
}
