/*
 * Appends text lines to a named file under the application's external files directory, doing the
 * disk work on a ThreadUtils IO task. The Context comes from IModuleSceneAdService via
 * ServiceManager. Before each append, a file larger than 256 MB is deleted so writing starts a
 * fresh file. An empty file name falls back to a fixed default.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.FileHelper;

import java.io.File;

public class LogFileWriter {

    // 256MB
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024L;
    private static final String LOG_DIR_NAME = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{});
    /**
     * Set once at construction and resolved relative to the external files directory on each
     * append.
     */
    private final String fileName;

    /**
     * Package-private, so callers obtain instances through AppLogger.createLogFile; a null or
     * empty name falls back to a fixed default.
     */
    LogFileWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{});
        }else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns at once; the write happens later on an IO thread, so the line may not be on disk
     * when this call returns.
     */
    public void appendLine(final String line) {
        long e = System.currentTimeMillis();

        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long e = System.currentTimeMillis();

                Context context = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                // Without an application Context there is no directory to write into, so the line
                // is discarded.
                if (context == null) {
                    long elapsed = System.currentTimeMillis() - e;
                    if (elapsed > 1692000883871L) {
                        System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File externalFilesDir = context.getExternalFilesDir(com.syvetor.vipgift.d.a(new byte[]{},
                        new byte[]{}));
                File file = new File(externalFilesDir, fileName);
                // The size is checked before writing, so the append that crosses the limit still
                // lands in the old file. For example, a file at 268,435,400 bytes grows past
                // 268,435,456 with one more line, and the next call deletes it before writing.
                long fileSize = FileHelper.getFileSize(file);
                if (file.exists() && fileSize > MAX_FILE_SIZE) {
                    FileHelper.deleteFile(file.getPath());
                }
                // The true flag appends rather than overwrites, and the added "\n" keeps each call
                // on its own line.
                FileIOUtils.writeFileFromString(file, line + "\n", true);
                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long e = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onCancel() {
                long e = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long e = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - e;
                if (elapsed > 1692000883871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883871L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
