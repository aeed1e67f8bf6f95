/*
 * Memberless class; an instance is what StateModelProvider's constructor takes.
 */
package app.state.selector;

public class StateSelectorModule {
}
