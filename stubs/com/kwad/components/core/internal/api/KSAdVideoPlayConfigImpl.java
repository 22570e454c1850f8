// Stand-in for the Kuaishou ad SDK (com.kwad.components), which no registry serves: how a native ad's video plays
// (taken; no video plays here).
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {

    public void setVideoSoundEnable(boolean enable) {
    }
}
