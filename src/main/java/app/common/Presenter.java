/*
 * A presenter attaches a view of type T with takeView and detaches it with dropView.
 */
package app.common;

public interface Presenter<T> {
    void takeView(T view);

    void dropView();
}
