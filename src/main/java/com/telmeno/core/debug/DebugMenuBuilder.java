/*
 * Builds the debug menu model for an activity by creating six setting items and appending them to
 * a new DebugModel in a fixed order. Each item supplies a default value, labels and an
 * onChangeValue handler that checks the input and applies it. Two handlers write through
 * DebugLogWriter, two store integer input in ExternalPropertiesStore, one sets the user id on the
 * AdCoreConfig instance, and one only converts and reports an id. Handlers return true when the
 * value was accepted and false otherwise.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.DeviceInfo;
import unnamed.AppLogger;

public class DebugMenuBuilder {
	public static DebugModel buildDebugModel(final Activity activity){
		DebugModel debugModel;
		DebugModelItem deviceIdItem;
		DebugModelItem jumpTestItem;
		DebugModelItem testCodeItem;
		DebugModelItem platformIdItem;
		DebugModelItem testUserIdItem;
		DebugModelItem testBinderItem;
		// Computed once and used as the starting value of the first two items.
		String deviceId = DeviceInfo.getUniqueId(AdCoreConfig.getContext());
		deviceIdItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{})) {

			@Override
			public boolean onChangeValue(Context context, String value) {
				// Input equal to the decoded string is swapped for the Android id before writing;
				// any other input goes through unchanged, and DebugLogWriter skips empty values.
				DebugLogWriter.writeEntry(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? DeviceInfo.getAndroidId(context) : value);
				ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
				// Returns true even when DebugLogWriter wrote nothing.
				return true;
			}
		});
		jumpTestItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,

				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{})) {
			@Override
			public boolean onChangeValue(Context context, String value) {
				// An empty value is replaced by a generated one based on the current time
				DebugLogWriter.writeEntry(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ?
						DeviceInfo.getAndroidId(context) : TextUtils.isEmpty(value) ?
						StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() : value);
				ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
				return true;
			}
		});


		testCodeItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit(){


			@Override
			public String defaultValue() {
				return AdCoreConfig.getChannel();
			}


			@Override
			public boolean onChangeValue(Context context, String value) {
				try{
					// Non-integer input, including empty and null, throws NumberFormatException
					// here, so the handler returns false for it; the parsed number itself is
					// discarded.
					Integer.parseInt(value);
					if (!TextUtils.isEmpty(value)) {
						// Input equal to the decoded string is stored as an empty string instead
						// of its own text.
						if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)){
							value = "";
						}
						ExternalPropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
						ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
						return true;
					}
				}catch(NumberFormatException e){
					e.printStackTrace();
				}
				return false;
			}


			@Override
			public String rightButtonShow() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}


			@Override
			public String editDialogTitleShow() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}


			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}
		});

		testUserIdItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit(){

			@Override
			public String defaultValue() {
				// Falls back to the Android id when no user id is set.
				String id = AdCoreConfig.getInstance().getUserId();
				if (TextUtils.isEmpty(id)) {
					id = DeviceInfo.getAndroidId(AdCoreConfig.getContext());
				}
				return id;
			}


			@Override
			public boolean onChangeValue(Context context, String value) {
				// Empty input is refused with a toast and leaves the current user id unchanged.
				if (!TextUtils.isEmpty(value)) {
					AdCoreConfig.getInstance().setUserId(value);
					return true;
				}else{
					ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}


			@Override
			public String rightButtonShow() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}


			@Override
			public String editDialogTitleShow() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}


			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}
		});

		testBinderItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit(){

			@Override
			public String defaultValue() {
				// Shows the app version code reported by the registered IModuleSceneAdService,
				// turned into a string.
				return "" + ServiceManager.getService(IModuleSceneAdService.class).getAppVersionCode();
			}


			@Override
			public boolean onChangeValue(Context context, String value)  {
				try{
					// Uses the same integer check as the channel item, but a valid number is
					// stored as entered, with no substitution.
					Integer.parseInt(value);
					if (!TextUtils.isEmpty(value)) {
						ExternalPropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
						ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
						return true;
					}
				}catch(NumberFormatException e){
					e.printStackTrace();
				}
				return false;
			}


			@Override
			public String rightButtonShow() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}


			@Override
			public String editDialogTitleShow() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}


			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}
		});

		platformIdItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit(){

			@Override
			public String defaultValue() {
				// Shows the current log prefix after AdCoreConfig.convertId, the same conversion
				// that is applied to entered values below.
				return AdCoreConfig.convertId(AdCoreConfig.getLogPrefix());
			}


			@Override
			public boolean onChangeValue(Context context, String value) {
				try{
					// This handler stores nothing itself: the converted id is only shown in a
					// toast and logged. Only a NumberFormatException from convertId makes it
					// return false.
					String converted = AdCoreConfig.convertId(value);
					ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
					AppLogger.logInfo(null,
							StringDecoder.decode(new byte[]{}, new byte[]{}) + value
							+ StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
				}catch(NumberFormatException e){
					ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
					return false;
				}
				return true;
			}


			@Override
			public String rightButtonShow() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}


			@Override
			public String editDialogTitleShow() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}


			@Override
			public String showTitle() {
				return StringDecoder.decode(new byte[]{}, new byte[]{});
			}
		});

		// Items are appended in this order rather than their creation order: the platform id item
		// comes before the user id item, and the binder item is last.
		debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(deviceIdItem).appendItem(jumpTestItem).appendItem(testCodeItem)
				.appendItem(platformIdItem).appendItem(testUserIdItem).appendItem(testBinderItem);
		return debugModel;
	}
}
