/*
 * Base for response handlers. sendMessage may be called from any thread, and the Handler bound to
 * the main looper then calls handMessage with each Message on the UI thread. It also offers Gson
 * helpers that turn response text into one object or a list, which subclasses use when adapting
 * listeners.
 */
package com.briterel.heshanghui.myhttp.ts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class Resolver {
    /**
     * Binding to the main looper explicitly lets a Resolver be created on a thread that has no
     * looper of its own.
     */
    protected Handler resolver = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handMessage(msg);
        }
    };

    public abstract void handMessage(Message msg);


    public void sendMessage(Message msg) {
        resolver.sendMessage(msg);
    }

    public <T> T toModel(Class<T> clazz, String messge) {
        return  new Gson().fromJson(messge, clazz);
    }

    public <T> List<T> toList(Class<T> clazz, String messge) {
        List<T> models = new ArrayList<>();
        try {
            // If the text is not a valid array, the exception is logged and an empty list is
            // returned.
            JSONArray jsonArray = new JSONArray(messge);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is re-serialised by getString and parsed on its own, so
                // "[{..},{..}]" yields two models.
                models.add(new Gson().fromJson(jsonArray.getString(i), clazz));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    public abstract <T> void setOnListListener(Class<T> clazz, IRequest.OnListListener<T> listener);

    public abstract <T> void setOnModelListener(Class<T> clazz, IRequest.OnModelListener<T> listener) ;

    public abstract void setOnStringListener(IRequest.OnStringListener listener);
}
