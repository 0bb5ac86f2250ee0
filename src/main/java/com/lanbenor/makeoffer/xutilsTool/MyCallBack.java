/*
 * Implements the xUtils CommonCallback with four empty methods, so a caller can subclass it and
 * override only the events it needs.
 */
package com.lanbenor.makeoffer.xutilsTool;

import org.xutils.common.Callback;

public class MyCallBack<ResultType>  implements Callback.CommonCallback<ResultType>{

    @Override
    public void onSuccess(ResultType result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
