/*
 * Declares the callback shapes: RequestListener is the internal untyped channel used by resolvers,
 * while the three caller-facing listeners share the empty marker BaseListener and differ in how
 * success data is typed.
 */
package com.briterel.heshanghui.myhttp.ts;

import java.util.List;

public interface IRequest {

    interface RequestListener {
        void onSuccess(Object data, String result);

        void onLogin(String msg);
        void onFail(String errorMessage);
    }

    interface BaseListener {

    }

    interface OnStringListener extends BaseListener {
        void login(String msg);
        void success(String data, String result);

        void fail(String errorMessage);
    }

    interface OnListListener<T> extends BaseListener {
        void login(String msg);
        void success(List<T> list, String result);

        void fail(String errorMessage);
    }

    interface OnModelListener<T> extends BaseListener {
        void login(String msg);
        /**
         * Unlike the other two, a model success carries no server message.
         */
        void success(T data);

        void fail(String errorMessage);
    }

}
