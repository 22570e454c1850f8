package com.zaltenor.zhty;

import org.robolectric.annotation.GraphicsMode;

/** {@link StartApp} without native graphics: text only. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class StartAppTextOnly extends StartApp {
}
