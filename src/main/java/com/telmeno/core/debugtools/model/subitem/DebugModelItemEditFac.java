/*
 * Builds debug-panel rows that show a text value beside a button. Pressing the button opens an
 * AlertDialog whose EditText is seeded from the value the row shows now. OK hands the typed text
 * to the setting's onChangeValue. All three factory methods produce the same DebugModelItemEdit,
 * and the setting's runtime type picks the button label and dialog title: an ISettingEdit supplies
 * both, while a plain ISettingEditAdapter gets the shared edit label and its showTitle() as the
 * dialog title.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * Makes editable rows: the button opens a dialog to type a value, which the setting takes or refuses
 * ({@code onChangeValue} returns false); a value taken is shown in the row.
 */
public class DebugModelItemEditFac {

    /**
     * The label choice is made later by an instanceof check in createView, so an ISettingEdit
     * passed through this adapter-typed method still gets its own button text and dialog title.
     */
    public DebugModelItem create(DebugModelItemEdit.ISettingEditAdapter setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Static, so no factory instance is needed. JumpTestISettingEdit is abstract, so the caller
     * must subclass it to provide onChangeValue.
     */
    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        /**
         * Held as the base interface; the richer ISettingEdit is detected at view creation with
         * instanceof.
         */
        private final ISettingEditAdapter setting;

        public interface ISettingEditAdapter {
            String showTitle();

            String defaultValue();

            /**
             * Returning false leaves the row's shown value as it was, while the dialog still
             * closes as an OK press does.
             */
            boolean onChangeValue(Context context, String value);
        }

        public interface ISettingEdit extends ISettingEditAdapter {
            String rightButtonShow();

            String editDialogTitleShow();
        }

        /** An edit setting whose value, title, button text and dialog title are given. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String buttonText;
            private final String dialogTitle;

            /**
             * Stores the four strings as given, null included; onChangeValue stays abstract for
             * the subclass.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String buttonText, String dialogTitle) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.buttonText = buttonText;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }

        DebugModelItemEdit(ISettingEditAdapter setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView valueView = new TextView(context);
            // Each new view starts from defaultValue(). A value accepted earlier lives only in the
            // old TextView, so a rebuilt row shows whatever defaultValue() returns then.
            valueView.setText(setting.defaultValue());
            Button button = new Button(context);
            String dialogTitle = setting.showTitle();
            if (setting instanceof ISettingEdit) {
                button.setText(((ISettingEdit) setting).rightButtonShow());
                dialogTitle = ((ISettingEdit) setting).editDialogTitleShow();
            } else {
                button.setText(R.string.debug_tools_edit);
            }
            // A fresh effectively-final copy, because dialogTitle is reassigned above and the
            // click lambda can only capture effectively-final locals.
            String title = dialogTitle;
            button.setOnClickListener(v -> {
                EditText input = new EditText(context);
                // Seeds the editor from the shown text, not defaultValue(), so after an accepted
                // edit the dialog reopens with the latest value.
                input.setText(valueView.getText());
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            String value = input.getText().toString();
                            if (setting.onChangeValue(context, value)) {
                                valueView.setText(value);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            // The row label is always showTitle(), even when an ISettingEdit gives the dialog a
            // different title.
            return row(context, setting.showTitle(), valueView, button);
        }
    }
}
