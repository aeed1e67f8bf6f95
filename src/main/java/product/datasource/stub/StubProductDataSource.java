/*
 * Implements ProductApi without any network access. Each loading call answers synchronously
 * through the given callback, on the caller's thread, before it returns.
 */
package product.datasource.stub;

import app.product.remote.ProductApi;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.utils.NotImplementedException;

/*
 * <p>
 * Stand-in product data source: it answers requests at once without loading anything,
 * and some calls are not supported.
 * </p>
 */
 public class StubProductDataSource implements ProductApi {

  @Override public void loadFeatures(String productId, String apiToken, FeaturesCallback callback) {
   // Calls retry with two empty strings; images, sliders, product and comments do the same.
   callback.retry("", "");
  }

  @Override public void loadImages(String productId, String apiToken, ImagesCallback callback) {
   callback.retry("", "");
  }

  @Override public void loadUserProfile(String apiToken, UserCallback callback) {
   // The user profile is always reported as not available.
   callback.onDataNotAvailable();
  }

  @Override public void loadSliders(String productId, String apiToken, SlidersCallback callback) {
   callback.retry("", "");
  }

  @Override public void checkStatus(String productId, String apiToken, PlainCallback callback) {
   throw new NotImplementedException();
  }

  @Override
  public void loadProduct(String productId, String apiToken, ProductCallback callback) {
   callback.retry("", "");
  }

  @Override
  public void getProductState(String productId, String apiToken, SimpleCallback callback) {
   // The product state is always reported as unauthorized.
   callback.onUnAuthorized();
  }

  @Override public void loadComments(String productId, String apiToken, CommentsCallback callback) {
   callback.retry("", "");
  }

  @Override public void sendEvent(String eventData, EmptyCallback callback) {
   throw new UnsupportedOperationException();
  }

  @Override public void addToCart(String cartData, String apiToken, VoidCallback callback) {
  }

  @Override public void registerNotifyMe(String notifierData, NotifyMe notifyMe, NotifyCallback callback) {
  }

  @Override public void submitForm(String reviewData, String comment, String apiToken, ActionCallback callback) {
  }

  @Override public void updateItem(String itemData, String apiToken, ItemCallback callback) {
  }

}
