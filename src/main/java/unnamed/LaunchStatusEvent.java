package unnamed;

import wendu.dsbridge.CompletionHandler;

/** Posted on EventBus when a page asks whether the launch is done; its subscriber answers through the handler. */
public class LaunchStatusEvent {
    public final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
