/*
 * Relays content changes for a watched Uri to a single ChangeListener. onChange passes each change
 * with a non-null Uri to onChange2 once setListener has supplied a listener, and ignores changes
 * until then. The Handler given to the constructor decides which thread the framework delivers
 * changes on.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

public class UriChangeObserver extends ContentObserver {
	private ChangeListener listener;
	
	public UriChangeObserver(Handler handler) {
		super(handler);
	}

	// 当监听到数据变化的时候触发该方法
	@Override
	public void onChange(boolean selfChange, Uri uri) {
		final long beginTime = System.currentTimeMillis();
		super.onChange(selfChange, uri);
		// Changes reported without a Uri are dropped, so onChange2 always receives a non-null one.
		if (listener != null && uri != null) {
			listener.onChange2(selfChange, uri);
		}
		final long endTime = System.currentTimeMillis();
		final long costTime = (endTime -
				beginTime);
		if (costTime > 1692000884506L) {
			System.out.println(costTime +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 当数据变化的时候的监听接口
	 *
	 */
	interface ChangeListener {
		void onChange2(boolean selfChange, Uri uri);
	}

	/**
	 * 设置监听
	 */
	public void setListener(ChangeListener listener) {
		final long beginTime = System.currentTimeMillis();
		// Replaces any earlier listener; passing null stops the forwarding.
		this.listener = listener;
		final long endTime = System.currentTimeMillis();
		final long costTime = (endTime -
				beginTime);
		if (costTime > 1692000884506L) {
			System.out.println(costTime +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
