/*
 * Starts a one-shot or patterned vibration through the Vibrator system service, looked up with a
 * decoded service name on every call.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

/**
 * 震动器的相关操作工具类
 *
 */
public class VibrateUtils {
  public static void vibrate2(Context context, long duration) {

    Vibrator vib =
        (Vibrator) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));

    vib.vibrate(duration);
  }

  public static void vibratePattern(Context context, long[] pattern, boolean isRepeat,
      int repeatIndex) {
    Vibrator vib =
        (Vibrator) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));

    /*
     * pattern 为停止与震动交替的时长（单位ms）
     * repeatIndex 为重复开始的下标，-1 表示不重复
     */
    if (isRepeat)
      vib.vibrate(pattern, repeatIndex);
    else
      vib.vibrate(pattern, -1);
  }
}
