/*
 * Declares the product page requests: images, sliders, attributes, variants, reviews, wish list,
 * cart, profile and notify-me. Path ids are inserted either percent-encoded or as given, depending
 * on the encoded flag on each @Path. Request bodies are either caller-built strings or a
 * serialized object, and each POST sets an explicit JSON content type.
 */
package app.product.remote2;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.product.model.ProductTaghcheInfo;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.network.ApiCall;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit interface for product endpoints. Each method returns an ApiCall that yields the parsed
 * response body.
 */
public interface ProductService {

  /**
   * With encoded left false, Retrofit percent-encodes the id. The encoded = true paths below
   * insert the id as given, so reserved characters in an id would change the path.
   */
  @GET("api/v3/picture/product/{product_id}/list")
  ApiCall<List<ProductImage>> getProductImages(
          @Path(value = "product_id") String productId
  );

  /**
   * Takes no arguments, so which cart is counted depends only on the client this service was
   * created from.
   */
  @GET("api/v3/cart/count")
  ApiCall<Integer> getCartCount();

  /**
   * The body is a JSON string built by the caller. The header marks it as JSON.
   */
  @Headers("Content-Type:application/json")
  @POST("api/WishList")
  ApiCall<Void> addToWishList(@Body String body);

  /**
   * Like the other encoded = true paths, the id must already be path-safe: a slash or question
   * mark in it would change the URL rather than be escaped.
   */
  @GET("api/v5/product/{product_id}/productslider")
  ApiCall<List<ProductSliders.ProductSlider>> getProductSliders(
          @Path(value = "product_id", encoded = true) String productId
  );

  /**
   * Uses default path encoding, unlike the other id-based endpoints in v5 and reviews.
   */
  @GET("api/v3/product/{productId}/taaghche")
  ApiCall<ProductTaghcheInfo> getTaaghcheInfo(
          @Path("productId") String id
  );

  /**
   * The declared ArrayList type is what the converter is asked to produce, so callers receive an
   * ArrayList directly.
   */
  @GET("api/v5/product/{product_id}/attributes")
  ApiCall<ArrayList<ProductFeature>> getProductAttributes(
          @Path(value = "product_id", encoded = true) String productId
  );

  /**
   * Removal is a POST with no body. The product is named only in the path.
   */
  @Headers("Content-Type:application/json")
  @POST("api/WishList/Delete/{product_id}")
  ApiCall<Void> removeFromWishList(
          @Path(value = "product_id", encoded = true) String id
  );

  /**
   * Variant attribute groups for one product, under the same unescaped-id rule as the other v5
   * paths.
   */
  @GET("api/v5/product/{product_id}/variants/attributes")
  ApiCall<List<ProductVariantsAttributes>> getVariantsAttributes(
          @Path(value = "product_id", encoded = true) String productId
  );

  /**
   * The product itself comes from a v5 path, while images, reviews and the Taaghche info use v3
   * paths.
   */
  @GET("api/v5/product/{product_id}")
  ApiCall<Product> getProduct(
          @Path(value = "product_id", encoded = true) String productId
  );

  /**
   * The profile takes no parameter, so the user is chosen only by the client the service was built
   * with.
   */
  @GET("api/v3/profile")
  ApiCall<User> getProfile();

  /**
   * The NotifyMe object is serialized as the request body.
   */
  @Headers("Content-Type:application/json")
  @POST("bran")
  ApiCall<Void> postNotifyMe(@Body NotifyMe target);

  /**
   * This is the GET twin of postReview. The reviews body is converted to an ArrayList of
   * ProductComment.
   */
  @GET("api/v3/product/{product_id}/reviews")
  ApiCall<ArrayList<ProductComment>> getProductComments(
          @Path(value = "product_id", encoded = true) String productId
  );


  /**
   * Same path as getProductComments: POST adds a review, GET reads the reviews.
   */
  @Headers("Content-Type:application/json")
  @POST("api/v3/product/{product_id}/reviews")
  ApiCall<JSONObject> postReview(
          @Path(value = "product_id", encoded = true) String id, @Body String target
  );

  /**
   * The item to add is named only inside the caller-built string. The path carries no id.
   */
  @Headers("Content-Type:application/json")
  @POST("api/v3/cart")
  ApiCall<JSONObject> addToCart(@Body String target);


}
