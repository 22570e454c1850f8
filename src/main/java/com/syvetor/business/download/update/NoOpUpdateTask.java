/*
 * Update task whose check always reports false and whose run does nothing.
 */
package com.syvetor.business.download.update;

import unnamed.UpdateTask;

public class NoOpUpdateTask extends UpdateTask {

    @Override
    protected boolean check() throws Exception {
        return false;
    }

    @Override
    protected void run() throws Exception {

    }
}
