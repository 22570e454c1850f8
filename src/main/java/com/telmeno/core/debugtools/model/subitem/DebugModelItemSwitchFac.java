/*
 * Builds debug-panel rows with a Switch: defaultValue() sets its starting state and canClick()
 * whether it can be toggled. Each toggle goes straight to the setting's onChangeValue with the new
 * checked state.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/** Makes on/off rows: the setting gives the state and hears each change. */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        public interface ISettingSwitch {
            boolean defaultValue();

            String showTitle();

            void onChangeValue(Context context, boolean value);

            boolean canClick();
        }

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch toggle = new Switch(context);
            // Set before the listener is attached, so the starting state is not reported to
            // onChangeValue.
            toggle.setChecked(setting.defaultValue());
            toggle.setEnabled(setting.canClick());
            // There is no veto, unlike the edit row: the switch keeps whatever state the user
            // picked.
            toggle.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(context, checked));
            return row(context, setting.showTitle(), toggle);
        }
    }
}
