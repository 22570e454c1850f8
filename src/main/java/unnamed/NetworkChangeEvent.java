package unnamed;

/** EventBus event of NetWorkChangeBroadcastReceiver: 0 a network is available, 1 none. */
public class NetworkChangeEvent {
    public final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }
}
