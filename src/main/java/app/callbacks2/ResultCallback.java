/*
 * Single-method callback that receives a typed value when an operation succeeds.
 */
package app.callbacks2;

public interface ResultCallback<T> {

    void onSuccess(T t);
}
