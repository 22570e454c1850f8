/*
 * Creates rows that show a setting's title and value and copy the value to the clipboard on tap. A
 * row keeps the TextView it last built, so an UpdateListener can reread defaultValue() later and
 * refresh the text. The listener does nothing until createView has run.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Makes read-only rows whose value is copied to the clipboard when tapped. */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;
        /**
         * Set by createView. Each call replaces it, so only the most recently built row is
         * refreshed.
         */
        private TextView valueView;

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        /** Shows the row's value again (read anew from the setting). */
        public interface UpdateListener {
            void update();
        }

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public UpdateListener getUpdateListener() {
            return () -> {
                if (valueView != null) {
                    valueView.setText(setting.defaultValue());
                }
            };
        }

        @Override
        public View createView(Context context) {
            valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            View row = row(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is labelled with the title and takes the text shown in the view, not a
                // fresh defaultValue().
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), valueView.getText()));
            });
            return row;
        }
    }
}
