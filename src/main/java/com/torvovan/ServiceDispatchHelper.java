/*
 * Background task that sends one prepared JSON payload through Dispatcher.dispatchError, tagged
 * with the app key and a mode string, and then, if it was given a prior uncaught-exception
 * handler, passes the original thread and throwable on to it.
 */
package com.torvovan;

import android.content.Context;
import android.os.AsyncTask;

public class ServiceDispatchHelper extends  AsyncTask<Void,Void,Void>{

    String payload;
    Thread thread;
    Throwable throwable;
    String appIdentifier;
    Thread.UncaughtExceptionHandler defaultExceptionHandler;
    Context parent;
    String eventMode;

    public  ServiceDispatchHelper(String payload, Thread thread,Throwable throwable,Context context, String appKey, Thread.UncaughtExceptionHandler defaultHandler,String mode){
        this.payload=payload;
        this.thread=thread;
        this.throwable=throwable;
        appIdentifier=appKey;
        eventMode=mode;
        defaultExceptionHandler=defaultHandler;
        parent=context;
    }


    @Override
    protected Void doInBackground(Void... voids) {

        // Runs on the AsyncTask worker thread; the crash path passes mode "1", the events "2" and
        // the feedback form "3".
        new Dispatcher(parent).dispatchError(payload, appIdentifier,eventMode);
        // Hand the crash on to the previously installed handler once it has been reported
        if (defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, throwable);
        }
        return null;

    }

    @Override
    protected void onPostExecute(Void result) {
    }
}
