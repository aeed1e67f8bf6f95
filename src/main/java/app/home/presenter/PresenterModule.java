/*
 * Empty class, stored but never read by the repository providers.
 */
package app.home.presenter;

public class PresenterModule {
}
