/*
 * Fans out ad lifecycle callbacks to an optional primary listener first and then to each entry of
 * a listener list in order, skipping a null list and null entries. Plain IAdListener events go to
 * every target, while the extended events (stimulate failure, extra reward, detailed show failure)
 * reach only targets that also implement IExtendedAdListener. The no-argument onAdShowFailed
 * builds a default ErrorInfo and routes through the detailed variant, which calls both
 * show-failure forms on each target. The primary can be swapped with setPrimaryListener; the list
 * reference is fixed at construction and read afresh on every event.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * A listener that forwards all events to other listeners.
 */
public class CompositeAdListener implements IExtendedAdListener {

    /**
     * Notified before any list entry; null means only the list is notified. Not final so
     * setPrimaryListener can replace it.
     */
    private IAdListener primaryListener;
    /**
     * Held by reference, not copied, so the caller keeps ownership and later edits to that list
     * change who receives the next event. Null is allowed and means no secondary targets.
     */
    private final List<IAdListener> listeners;

    /**
     * Replaces the primary target for every later event; passing null stops primary notification
     * while the list keeps receiving events.
     */
    public void setPrimaryListener(IAdListener primaryListener) {
        long time = System.currentTimeMillis();

        this.primaryListener = primaryListener;

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Constructs an instance
     * @param listeners    a list of listeners to forward the events to.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        // Delegates with no primary, so events go only to the list entries.
        this(null, listeners);
    }

    /**
     * Constructs an instance
     * @param primary      the listener that receives each event before the list
     * @param listeners    a list of listeners to forward the events to.
     */
    public CompositeAdListener(IAdListener primary, List<IAdListener> listeners) {
        this.primaryListener = primary;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long time = System.currentTimeMillis();

        // Dispatch order is primary, then list order: with primary P and list [A, null, B], the
        // calls go P, A, B, and the null entry is skipped rather than throwing.
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdFailed(String s) {
        long time = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdFailed(s);
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(s);
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdClicked() {
        long time = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowed() {
        long time = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdShowed();
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowFailed() {
        long time = System.currentTimeMillis();

        // Callers without error details get a synthesized ErrorInfo with code -500 and an empty
        // message, so the detailed path below still runs and each target receives both
        // show-failure callbacks.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdClosed() {
        long time = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Forwarded to every non-null target, primary first, with no type filter.
     */
    @Override
    public void onSkippedVideo() {
        long time = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onVideoFinish() {
        long time = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onVideoFinish();
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onStimulateSuccess() {
        long time = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onStimulateFail(ErrorInfo reason) {
        long time = System.currentTimeMillis();

        // Only extended listeners can take the reason; plain IAdListener targets get nothing for
        // this event. The instanceof test alone already yields false for null.
        if (primaryListener != null && primaryListener instanceof IExtendedAdListener) {
            ((IExtendedAdListener) primaryListener).onStimulateFail(reason);
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IExtendedAdListener) {
                    ((IExtendedAdListener) listener).onStimulateFail(reason);
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Forwarded like the other plain events: primary, then each non-null list entry.
     */
    @Override
    public void onRewardFinish() {
        long time = System.currentTimeMillis();

        if (primaryListener != null) {
            primaryListener.onRewardFinish();
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long time = System.currentTimeMillis();

        // Each target first gets the detailed callback if it is extended, then its own no-argument
        // callback regardless, so an extended target P receives onAdShowFailed(info) followed by
        // onAdShowFailed() for one failure.
        if (primaryListener != null) {
            if(primaryListener instanceof IExtendedAdListener){
                ((IExtendedAdListener) primaryListener).onAdShowFailed(errorInfo);
            }
            if(primaryListener !=null){
                // Calls the target's method, not this class's, so the -500 default is built again
                // only when a target is itself a CompositeAdListener, which then re-dispatches to
                // its own targets.
                primaryListener.onAdShowFailed();
            }
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    // Same two-step order per list entry: detailed form for extended listeners,
                    // then the plain form for every non-null entry.
                    if(listener instanceof IExtendedAdListener){
                        ((IExtendedAdListener) listener).onAdShowFailed(errorInfo);
                    }
                    if(listener !=null){
                        listener.onAdShowFailed();
                    }
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo adInfo) {
        long time = System.currentTimeMillis();

        // Same extended-only filter as onStimulateFail: plain listeners never see the extra-reward
        // info.
        if (primaryListener != null && primaryListener instanceof IExtendedAdListener) {
            ((IExtendedAdListener) primaryListener).onAdExtraReward(adInfo);
        }

        if(listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IExtendedAdListener) {
                    ((IExtendedAdListener) listener).onAdExtraReward(adInfo);
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
