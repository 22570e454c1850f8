/*
 * Builds a debug page that shows the results of a shared IntegrationChecker as four read-only copy
 * items. The constructor gets the checker singleton and initializes it with the activity. show()
 * then creates the items, appends them to a DebugModel and hands that model to DebugTools for
 * display. The items hold base results, an SDK summary, detail results whose code is
 * Integer.MIN_VALUE, and every other detail result. Each item builds its text inside
 * defaultValue(), so the page shows whatever the checker holds at the moment the tool asks, not
 * when show() ran.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.IntegrationChecker;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

/**
 * Debug page listing the results of the integration checks.
 */
class DebugCheckPanel {
    /**
     * The singleton checker is the one data source for three of the four items, and getInstance()
     * means other users share the same instance and results.
     */
    private final IntegrationChecker checker;

    public DebugCheckPanel(Activity activity) {
        checker = IntegrationChecker.getInstance();
        // Initialization runs in the constructor so the checker is ready before show() can build
        // any item whose defaultValue() reads getBaseResults() or getDetailResults().
        checker.init(activity);
    }

    void show(){
        long startTime = System.currentTimeMillis();
        // The base item joins every base result into one block of text, one line per result.
        DebugModelItem base = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long itemStart = System.currentTimeMillis();
                StringBuilder stringBuilder = new StringBuilder();
                // A result with an empty title adds just its content; otherwise it adds the title,
                // a decoded separator and the content. For example, results ("", "a") and ("T",
                // "b") yield "\na\nT" + separator + "b" before trimming.
                for (CheckResult result : checker.getBaseResults()) {
                    if (TextUtils.isEmpty(result.title)) {
                        stringBuilder.append('\n');
                        stringBuilder.append(result.content);
                    } else {
                        stringBuilder.append('\n');
                        stringBuilder.append(result.title);
                        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        stringBuilder.append(result.content);
                    }
                }
                // Trimming removes the newline added before the first result and any whitespace at
                // the ends; with no base results the value is the empty string.
                String value = stringBuilder.toString().trim();

                long itemEnd = System.currentTimeMillis();
                // Elapsed milliseconds for this call are printed, followed by a decoded suffix,
                // only when they exceed this constant; otherwise the timing has no effect on the
                // returned value.
                if ((itemEnd - itemStart) > 1692000884483L) {
                    System.out.println((itemEnd - itemStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;

            }

            @Override
            public String showTitle() {
                long itemStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});

                long itemEnd = System.currentTimeMillis();
                if ((itemEnd - itemStart) > 1692000884483L) {
                    System.out.println((itemEnd - itemStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }
        });
        DebugModelItem sdk = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long itemStart = System.currentTimeMillis();
                // The SDK item passes the summary from StandardInfo through unchanged, with no
                // checker involvement.
                String value = com.telmeno.core.standard.StandardInfo.getSummary();

                long itemEnd = System.currentTimeMillis();
                if ((itemEnd - itemStart) > 1692000884484L) {
                    System.out.println((itemEnd - itemStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }

            @Override
            public String showTitle() {
                long itemStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});

                long itemEnd = System.currentTimeMillis();
                if ((itemEnd - itemStart) > 1692000884484L) {
                    System.out.println((itemEnd - itemStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }
        });
        DebugModelItem manifest = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long itemStart = System.currentTimeMillis();
                StringBuilder stringBuilder = new StringBuilder();
                // The manifest item keeps only detail results whose code equals Integer.MIN_VALUE
                // and formats them the same way as the base item.
                for (CheckResult result : checker.getDetailResults()) {
                    if (result.code == Integer.MIN_VALUE) {
                        if (TextUtils.isEmpty(result.title)) {
                            stringBuilder.append('\n');
                            stringBuilder.append(result.content);
                        } else {
                            stringBuilder.append('\n');
                            stringBuilder.append(result.title);
                            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            stringBuilder.append(result.content);
                        }
                    }
                }
                String value = stringBuilder.toString().trim();

                long itemEnd = System.currentTimeMillis();
                if ((itemEnd - itemStart) > 1692000884484L) {
                    System.out.println((itemEnd - itemStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }

            @Override
            public String showTitle() {
                long itemStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});

                long itemEnd = System.currentTimeMillis();
                if ((itemEnd - itemStart) > 1692000884484L) {
                    System.out.println((itemEnd - itemStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }
        });
        DebugModelItem network = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long itemStart = System.currentTimeMillis();
                StringBuilder stringBuilder = new StringBuilder();
                for (CheckResult result : checker.getDetailResults()) {
                    // This test is the exact complement of the manifest item's, so each detail
                    // result appears in exactly one of those two items.
                    if (result.code != Integer.MIN_VALUE) {
                        if (TextUtils.isEmpty(result.title)) {
                            stringBuilder.append('\n');
                            stringBuilder.append(result.content);
                        } else {
                            stringBuilder.append('\n');
                            stringBuilder.append(result.title);
                            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            stringBuilder.append(result.content);
                        }
                    }
                }
                // As in the other items, trimming drops the leading newline; when every detail
                // result has code Integer.MIN_VALUE this item's value is empty.
                String value = stringBuilder.toString().trim();

                long itemEnd = System.currentTimeMillis();
                if ((itemEnd - itemStart) > 1692000884484L) {
                    System.out.println((itemEnd - itemStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }

            @Override
            public String showTitle() {
                long itemStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});

                long itemEnd = System.currentTimeMillis();
                if ((itemEnd - itemStart) > 1692000884484L) {
                    System.out.println((itemEnd - itemStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }
        });
        // Items appear on the page in the order they are appended: base, SDK, manifest, network.
        DebugModel debugModel = DebugModel
                .newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(base)
                .appendItem(sdk)
                .appendItem(manifest)
                .appendItem(network);
        // DebugTools and the model both get the application context from Utils.getApp(), not the
        // activity passed to the constructor.
        DebugTools.with(Utils.getApp()).
                addModel(debugModel).show();

        long endTime = System.currentTimeMillis();
        // The total time of building and showing the page is measured from startTime and printed
        // only past the same kind of threshold as the per-item checks.
        if ((endTime - startTime) > 1692000884484L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
