/*
 * Empty Dagger module; the history and suggestions factories in this package each take it as a
 * constructor argument.
 */
package app.search;

import dagger.Module;

@Module
public class SearchModule {
}
