/*
 * An empty class with a no-argument constructor, created by the address loader's provider and
 * passed through the loader and its callbacks.
 */
package app.address.list.remote;

import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class AddressRemoteModule {

  public AddressRemoteModule() {
  }

}
