// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: an ad image (the stand-in's ads have
// none).
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
