/*
 * Creates the core widget ProgressDialog, typed as an AlertDialog and marked not cancelable, so
 * the back key and touches outside it do not close it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class DialogFactory {

    public static AlertDialog createProgressDialog(Context context) {
        long startTime = System.currentTimeMillis();
        AlertDialog dialogDelete = new ProgressDialog(context);
        // Callers must dismiss the returned dialog themselves, because the user cannot cancel it.
        dialogDelete.setCancelable(false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000883690L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialogDelete;
    }
}
