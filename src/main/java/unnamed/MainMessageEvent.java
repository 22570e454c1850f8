package unnamed;

/** EventBus event that MainActivity subscribes to on the main thread (MainSubscriberIndex). */
public class MainMessageEvent {
}
